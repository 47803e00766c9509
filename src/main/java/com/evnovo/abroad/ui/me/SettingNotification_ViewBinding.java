/*
 * Attaches one debounced click listener to a view of a SettingNotification that forwards to
 * target.onclick, and unbind removes it.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class SettingNotification_ViewBinding implements Unbinder {
  private SettingNotification target;

  /**
   * The clickable view has no field on the target, so this is the only reference unbind can use to
   * detach the listener.
   */
  private View clickView;

  @UiThread
  public SettingNotification_ViewBinding(final SettingNotification target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ue, "method 'onclick'");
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
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
