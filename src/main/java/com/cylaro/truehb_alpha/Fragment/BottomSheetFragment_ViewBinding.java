/*
 * Attaches a BottomSheetFragment's widget fields to the views in an inflated layout, and detaches
 * them later. The constructor fills five fields by resource id and keeps a reference to the
 * fragment. unbind clears the same five fields and drops the fragment, so it can run once per
 * binding.
 */
package com.cylaro.truehb_alpha.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylaro.truehb_alpha.R;

public class BottomSheetFragment_ViewBinding implements Unbinder {
    private BottomSheetFragment target;

    public BottomSheetFragment_ViewBinding(BottomSheetFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing view, or one of another type, fails here instead of
        // leaving the field null.
        target.btnSaveTest = Utils.findRequiredViewAsType(source, R.id.btnSaveTest, "field 'btnSaveTest'", Button.class);
        target.btnRepeatTest = Utils.findRequiredViewAsType(source, R.id.btnRepeatTest, "field 'btnRepeatTest'", Button.class);
        target.btnBackToHome = Utils.findRequiredViewAsType(source, R.id.btnBackToHome, "field 'btnBackToHome'", Button.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.tv_hbValue = Utils.findRequiredViewAsType(source, R.id.tv_hbValue, "field 'tv_hbValue'", TextView.class);
    }

    @Override
    public void unbind() {
        BottomSheetFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSaveTest = null;
        target.btnRepeatTest = null;
        target.btnBackToHome = null;
        target.iv_close = null;
        target.tv_hbValue = null;
    }
}
