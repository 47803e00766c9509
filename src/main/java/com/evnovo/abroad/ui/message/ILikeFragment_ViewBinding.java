/*
 * Gives an ILikeFragment its RecyclerView (id s8) and SwipeRefreshLayout (id tu), throwing at
 * construction if either is absent or mistyped. unbind() clears both fields.
 */
package com.evnovo.abroad.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

/**
 * 我喜欢的
 */

public class ILikeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value marks the binding as already released.
   */
  private ILikeFragment target;

  @UiThread
  public ILikeFragment_ViewBinding(ILikeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.tu, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ILikeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
