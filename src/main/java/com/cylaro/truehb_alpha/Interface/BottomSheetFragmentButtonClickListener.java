/*
 * Callbacks for a sheet's two actions: saving the test and repeating it.
 */
package com.cylaro.truehb_alpha.Interface;

public interface BottomSheetFragmentButtonClickListener {
    public void saveTest();
    public void repeatTest();
}
