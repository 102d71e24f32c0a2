/*
 * Connects UserFormActivity's view fields and its submit handler to the views in its layout, and
 * can undo that. The constructors look up each id under a source view, failing at once if a view
 * is missing or has the wrong type. They also attach a click listener to the submit button that
 * calls onBtnSubmit. unbind clears every field and the listener, and may run only once per
 * binding.
 */
package com.cylaro.truehb_alpha.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaro.truehb_alpha.R;

public class UserFormActivity_ViewBinding implements Unbinder {
  private UserFormActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field is cleared.
   */
  private View btnSubmitView;

  public UserFormActivity_ViewBinding(UserFormActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserFormActivity_ViewBinding(final UserFormActivity target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.editDob = Utils.findRequiredViewAsType(source, R.id.editDob, "field 'editDob'", EditText.class);
    target.editGender = Utils.findRequiredViewAsType(source, R.id.editGender, "field 'editGender'", EditText.class);
    target.editDiabetes = Utils.findRequiredViewAsType(source, R.id.editDiabetes, "field 'editDiabetes'", EditText.class);
    target.editObesity = Utils.findRequiredViewAsType(source, R.id.editObesity, "field 'editObesity'", EditText.class);
    target.editCancer = Utils.findRequiredViewAsType(source, R.id.editCancer, "field 'editCancer'", EditText.class);
    target.editKidney = Utils.findRequiredViewAsType(source, R.id.editKidney, "field 'editKidney'", EditText.class);
    target.editHeart = Utils.findRequiredViewAsType(source, R.id.editHeart, "field 'editHeart'", EditText.class);
    target.editOther = Utils.findRequiredViewAsType(source, R.id.editOther, "field 'editOther'", EditText.class);
    target.editAnemia = Utils.findRequiredViewAsType(source, R.id.editAnemia, "field 'editAnemia'", EditText.class);
    // Throws if btnSubmit is absent; the message names both the field and the handler that need
    // it.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onBtnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener collapses a rapid double tap into one call, so MakeTestActivity is
    // not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    UserFormActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editEmail = null;
    target.editPhone = null;
    target.editDob = null;
    target.editGender = null;
    target.editDiabetes = null;
    target.editObesity = null;
    target.editCancer = null;
    target.editKidney = null;
    target.editHeart = null;
    target.editOther = null;
    target.editAnemia = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
