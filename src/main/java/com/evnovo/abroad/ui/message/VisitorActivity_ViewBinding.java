/*
 * Binds a VisitorActivity's four view fields and routes debounced clicks on view vq to the
 * activity's onclick(View). unbind() clears the fields, then detaches that listener, and throws
 * IllegalStateException if the binding was already released.
 */
package com.evnovo.abroad.ui.message;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

/**
 * 访客列表
 */

public final class VisitorActivity_ViewBinding implements Unbinder {
  private VisitorActivity target;

  private View viewVq;

  @UiThread
  public VisitorActivity_ViewBinding(final VisitorActivity target, View source) {
    this.target = target;

    View view;
    // Looked up without a type check, so mVipContainer receives a plain View.
    target.mVipContainer = Utils.findRequiredView(source, R.id.cw, "field 'mVipContainer'");
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.tu, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mTxtVisitorCnt = Utils.findRequiredViewAsType(source, R.id.a1r, "field 'mTxtVisitorCnt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vq, "method 'onclick'");
    viewVq = view;
    // The listener captures the constructor parameter, so only removing it in unbind() stops
    // clicks from reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipContainer = null;
    target.mSwipeRefresh = null;
    target.mTxtVisitorCnt = null;
    target.mRecyclerView = null;

    // The binder's own reference is used because the activity keeps no field for vq.
    viewVq.setOnClickListener(null);
    viewVq = null;
  }
}
