/*
 * Gives a GiftSentFragment its SwipeRefreshLayout (id tu) and RecyclerView (id s8), throwing at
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
 * 已发送的礼物
 */

public class GiftSentFragment_ViewBinding implements Unbinder {
  /**
   * The class is not final, so subclasses may extend the binding.
   */
  private GiftSentFragment target;

  @UiThread
  public GiftSentFragment_ViewBinding(GiftSentFragment target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.tu, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GiftSentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
