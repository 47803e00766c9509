/*
 * Butter Knife binding that assigns a fragment's recycler view and swipe-refresh layout from its
 * inflated view and nulls both on unbind.
 */
package com.evnovo.abroad.ui.dating;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class DatingListFragment_ViewBinding implements Unbinder {
  private DatingListFragment target;

  @UiThread
  public DatingListFragment_ViewBinding(DatingListFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view type differs, so the layout must contain
    // each view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.tu, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DatingListFragment target = this.target;
    // Calling unbind twice throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
