/*
 * Callback pair for a tap and a long press on a list item, with the item's position.
 */
package com.cylaro.truehb_alpha.Interface;

import android.view.View;

public interface RecyclerViewClickListener {
    public void onClick(View view, int position);

    public void onLongClick(View view, int position);
}
