package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class ViolateProfileActivity_ViewBinding implements Unbinder {
  private ViolateProfileActivity target;

  private View actionView;

  @UiThread
  public ViolateProfileActivity_ViewBinding(final ViolateProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mWidgetName = Utils.findRequiredViewAsType(source, R.id.a04, "field 'mWidgetName'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.jy, "field 'mAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wb, "method 'onclick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViolateProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWidgetName = null;
    target.mAvatar = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
