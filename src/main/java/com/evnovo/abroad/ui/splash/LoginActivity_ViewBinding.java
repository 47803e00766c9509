/*
 * Binds LoginActivity's captcha and phone edit fields, two text views and a swap view. Clicks on
 * the swap view and on the view with id a6 go to the activity's onclick method. Both listeners
 * call the same method, so onclick must branch on the view it receives. unbind may run once; it
 * nulls the five fields and removes both listeners.
 */
package com.evnovo.abroad.ui.splash;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View swapViewClickView;

  private View secondaryClickView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtCaptcha = Utils.findRequiredViewAsType(source, R.id.hq, "field 'mEdtCaptcha'", EditText.class);
    // The sms and voip text views get no listener from this binding.
    target.mTxtSms = Utils.findRequiredViewAsType(source, R.id.a5, "field 'mTxtSms'", TextView.class);
    target.mTxtVoip = Utils.findRequiredViewAsType(source, R.id.a9, "field 'mTxtVoip'", TextView.class);
    target.mEdtTel = Utils.findRequiredViewAsType(source, R.id.i6, "field 'mEdtTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.a7, "field 'mSwapView' and method 'onclick'");
    target.mSwapView = view;
    swapViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // This view has no field on the activity; it is found only for its click and is held in
    // secondaryClickView for unbind.
    view = Utils.findRequiredView(source, R.id.a6, "method 'onclick'");
    secondaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtCaptcha = null;
    target.mTxtSms = null;
    target.mTxtVoip = null;
    target.mEdtTel = null;
    target.mSwapView = null;

    swapViewClickView.setOnClickListener(null);
    swapViewClickView = null;
    secondaryClickView.setOnClickListener(null);
    secondaryClickView = null;
  }
}
