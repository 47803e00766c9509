/*
 * Butter Knife binding that fills a fragment's recycler view and swipe-refresh fields from its
 * root view and releases them on unbind.
 */
package com.evnovo.abroad.ui.dating;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class DatingPublishFragment_ViewBinding implements Unbinder {
  private DatingPublishFragment target;

  @UiThread
  public DatingPublishFragment_ViewBinding(DatingPublishFragment target, View source) {
    this.target = target;

    // source must be the fragment's inflated root; if a child is missing or has the wrong type,
    // the constructor throws and any later fields stay unassigned.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.tu, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DatingPublishFragment target = this.target;
    // This null check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
