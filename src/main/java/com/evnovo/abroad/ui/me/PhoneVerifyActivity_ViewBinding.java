/*
 * Binds a PhoneVerifyActivity to its layout. The swap view and a second view each get a debounced
 * click listener, and both call target.onclick, so the activity must tell them apart by the View
 * it receives. Two EditTexts and two TextViews are only stored in fields. unbind nulls all five
 * fields and detaches both listeners.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class PhoneVerifyActivity_ViewBinding implements Unbinder {
  private PhoneVerifyActivity target;

  private View viewSwap;

  private View clickView;

  @UiThread
  public PhoneVerifyActivity_ViewBinding(final PhoneVerifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.a7, "field 'mSwapView' and method 'onclick'");
    target.mSwapView = view;
    viewSwap = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow each other too quickly,
    // so a double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mEdtCaptcha = Utils.findRequiredViewAsType(source, R.id.hq, "field 'mEdtCaptcha'", EditText.class);
    target.mEdtTel = Utils.findRequiredViewAsType(source, R.id.i6, "field 'mEdtTel'", EditText.class);
    target.mTxtSms = Utils.findRequiredViewAsType(source, R.id.a5, "field 'mTxtSms'", TextView.class);
    target.mTxtVoip = Utils.findRequiredViewAsType(source, R.id.a9, "field 'mTxtVoip'", TextView.class);
    // The local view is reused for this lookup. The swap view's reference is already kept in
    // viewSwap, so clickView keeps this second one.
    view = Utils.findRequiredView(source, R.id.a6, "method 'onclick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwapView = null;
    target.mEdtCaptcha = null;
    target.mEdtTel = null;
    target.mTxtSms = null;
    target.mTxtVoip = null;

    viewSwap.setOnClickListener(null);
    viewSwap = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
