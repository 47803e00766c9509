/*
 * Binds RegisterActivity's submit text, refresh and birthday containers, gender text views,
 * birthday text and nickname field. Only the male and female text views get listeners, and both
 * call the activity's onClick with a capital C, unlike the onclick used in the other bindings
 * here. onClick must therefore tell the two views apart by the view it receives. unbind may run
 * once; it clears all seven fields and both listeners.
 */
package com.evnovo.abroad.ui.splash;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View maleClickView;

  private View femaleClickView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The submit text and the two containers are bound without click listeners.
    target.mTxtActionSubmit = Utils.findRequiredViewAsType(source, R.id.wj, "field 'mTxtActionSubmit'", TextView.class);
    // findRequiredViewAsType throws if the view at this id is not a LinearLayout.
    target.mContainerRefresh = Utils.findRequiredViewAsType(source, R.id.fn, "field 'mContainerRefresh'", LinearLayout.class);
    target.mContainerBirthday = Utils.findRequiredViewAsType(source, R.id.cs, "field 'mContainerBirthday'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.w5, "field 'mTxtActionMale' and method 'onClick'");
    target.mTxtActionMale = Utils.castView(view, R.id.w5, "field 'mTxtActionMale'", TextView.class);
    // Kept so unbind can detach the listener; femaleClickView does the same for the female text
    // view.
    maleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vz, "field 'mTxtActionFemale' and method 'onClick'");
    target.mTxtActionFemale = Utils.castView(view, R.id.vz, "field 'mTxtActionFemale'", TextView.class);
    femaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTxtBirthday = Utils.findRequiredViewAsType(source, R.id.x8, "field 'mTxtBirthday'", TextView.class);
    target.mEdtNickname = Utils.findRequiredViewAsType(source, R.id.i0, "field 'mEdtNickname'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtActionSubmit = null;
    target.mContainerRefresh = null;
    target.mContainerBirthday = null;
    target.mTxtActionMale = null;
    target.mTxtActionFemale = null;
    target.mTxtBirthday = null;
    target.mEdtNickname = null;

    // Removing the listeners drops their captured reference to the activity.
    maleClickView.setOnClickListener(null);
    maleClickView = null;
    femaleClickView.setOnClickListener(null);
    femaleClickView = null;
  }
}
