/*
 * Assigns a StarWeeklyFragment's SwipeRefreshLayout (id tu) and RecyclerView (id s8), and throws
 * during construction if either is missing or has another type.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

/**
 * 一周新星
 */

public final class StarWeeklyFragment_ViewBinding implements Unbinder {
  private StarWeeklyFragment target;

  @UiThread
  public StarWeeklyFragment_ViewBinding(StarWeeklyFragment target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.tu, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StarWeeklyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer references its old views, and a repeated unbind() throws
    // at the guard above.
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
