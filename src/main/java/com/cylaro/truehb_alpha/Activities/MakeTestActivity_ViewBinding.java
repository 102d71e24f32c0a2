package com.cylaro.truehb_alpha.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.cylaro.truehb_alpha.R;

/**
 * Binds the activity's fields and click handlers to views in its layout and detaches them again in
 * unbind.
 */
public class MakeTestActivity_ViewBinding implements Unbinder {
  private MakeTestActivity target;

  private View btnReadBatchCodeView;

  private View tvNameView;

  public MakeTestActivity_ViewBinding(MakeTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MakeTestActivity_ViewBinding(final MakeTestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view id is missing or the view has another type, so the layout must contain all
    // of these.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.btn_Test = Utils.findRequiredViewAsType(source, R.id.btn_Test, "field 'btn_Test'", Button.class);
    target.btn_Connect = Utils.findRequiredViewAsType(source, R.id.btn_Connect, "field 'btn_Connect'", Button.class);
    target.btn_setBatchCode = Utils.findRequiredViewAsType(source, R.id.btn_setBatchCode, "field 'btn_setBatchCode'", Button.class);
    target.pb_scan = Utils.findRequiredViewAsType(source, R.id.pb_scan, "field 'pb_scan'", ProgressBar.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_readBatchCode, "method 'readBatchCode'");
    btnReadBatchCodeView = view;
    // Debounced: a second click that arrives before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readBatchCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Name, "method 'ble_scan'");
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ble_scan();
      }
    });
  }

  /**
   * Clearing target first makes a second call throw instead of running twice. Removing the
   * listeners leaves the views with no reference to the activity.
   */
  @Override
  public void unbind() {
    MakeTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.switchButton = null;
    target.btn_Test = null;
    target.btn_Connect = null;
    target.btn_setBatchCode = null;
    target.pb_scan = null;
    target.tv_device_name = null;

    btnReadBatchCodeView.setOnClickListener(null);
    btnReadBatchCodeView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
  }
}
