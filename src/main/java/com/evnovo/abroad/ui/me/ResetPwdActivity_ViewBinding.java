/*
 * Attaches debounced click listeners to two views of a ResetPwdActivity, and both call
 * target.onclick. The activity keeps no fields for these views, so unbind detaches the listeners
 * through firstClickView and secondClickView.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View firstClickView;

  private View secondClickView;

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wj, "method 'onclick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The local view is reassigned only after firstClickView has stored the first lookup.
    view = Utils.findRequiredView(source, R.id.w0, "method 'onclick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // This unbind tests and clears the field directly; a second call still throws because target
    // is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
