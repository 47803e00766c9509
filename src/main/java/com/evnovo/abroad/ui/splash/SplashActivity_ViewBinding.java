/*
 * Binds SplashActivity's login and register text views and an action container from an inflated
 * layout, and sets no click listeners. unbind may run once and only nulls those three fields.
 */
package com.evnovo.abroad.ui.splash;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mTxtActionLogin = Utils.findRequiredViewAsType(source, R.id.w3, "field 'mTxtActionLogin'", TextView.class);
    target.mTxtActionRegister = Utils.findRequiredViewAsType(source, R.id.wf, "field 'mTxtActionRegister'", TextView.class);
    // Stored as a plain View, so any view type at this id is accepted.
    target.mContainerAction = Utils.findRequiredView(source, R.id.cc, "field 'mContainerAction'");
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtActionLogin = null;
    target.mTxtActionRegister = null;
    target.mContainerAction = null;
  }
}
