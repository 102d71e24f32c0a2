/*
 * Connects UserProfileActivity's @BindView fields and its update button to the views of a layout,
 * and disconnects them again. ButterKnife.bind(activity) uses the one-argument constructor, which
 * searches the window's decor view. Each lookup throws if the id is absent or the view has the
 * wrong type. unbind clears every field and the click listener, and may run only once.
 */
package com.cylaro.truehb_alpha.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylaro.truehb_alpha.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View btnUpdateProfileView;

  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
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
    // The description names both the field and the method, and appears in the exception if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.btnUpdateProfile, "field 'btnUpdateProfile' and method 'onBtnUpdateProfile'");
    target.btnUpdateProfile = Utils.castView(view, R.id.btnUpdateProfile, "field 'btnUpdateProfile'", Button.class);
    btnUpdateProfileView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled and the
    // main thread moves on, so a quick double tap calls onBtnUpdateProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnUpdateProfile();
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // target is set to null just below, so a second unbind throws here.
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
    target.btnUpdateProfile = null;

    btnUpdateProfileView.setOnClickListener(null);
    btnUpdateProfileView = null;
  }
}
