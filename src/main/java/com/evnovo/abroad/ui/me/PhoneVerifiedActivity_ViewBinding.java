/*
 * Binds a PhoneVerifiedActivity by storing its indicator TextView and giving a second view a
 * debounced click listener that forwards to target.onclick. unbind nulls the field and detaches
 * that listener.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class PhoneVerifiedActivity_ViewBinding implements Unbinder {
  private PhoneVerifiedActivity target;

  /**
   * The clicked view has no field on the activity, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View clickView;

  @UiThread
  public PhoneVerifiedActivity_ViewBinding(final PhoneVerifiedActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtIndicator = Utils.findRequiredViewAsType(source, R.id.zc, "field 'mTxtIndicator'", TextView.class);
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
    PhoneVerifiedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtIndicator = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
