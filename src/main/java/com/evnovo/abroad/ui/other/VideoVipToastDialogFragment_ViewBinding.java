package com.evnovo.abroad.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public class VideoVipToastDialogFragment_ViewBinding implements Unbinder {
  private VideoVipToastDialogFragment target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public VideoVipToastDialogFragment_ViewBinding(final VideoVipToastDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTxtSecondDesc = Utils.findRequiredViewAsType(source, R.id.v0, "field 'mTxtSecondDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b7, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b8, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoVipToastDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSecondDesc = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
