/*
 * Finds the swipe-refresh layout, the recycler view and a background container of the inner nearby
 * fragment inside its root view. unbind clears these three fields and throws if it has already
 * run.
 */
package com.evnovo.abroad.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

/**
 * The class is not final, so a subclass binder can extend it.
 */
public class NearByInnerFragment_ViewBinding implements Unbinder {
  private NearByInnerFragment target;

  @UiThread
  public NearByInnerFragment_ViewBinding(NearByInnerFragment target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.tu, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
    // The background container is bound as a plain View, without a type check.
    target.mContainerBg = Utils.findRequiredView(source, R.id.cr, "field 'mContainerBg'");
  }

  /**
   * CallSuper requires any overriding unbind to call this one, so these three fields still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    NearByInnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
    target.mContainerBg = null;
  }
}
