/*
 * Assigns a GiftActivity's TabLayout (id tx) and ViewPager (id a2_) and throws at construction if
 * either is missing or mistyped. unbind() nulls both fields and throws IllegalStateException when
 * repeated.
 */
package com.evnovo.abroad.ui.message;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

/**
 * 礼物
 */

public final class GiftActivity_ViewBinding implements Unbinder {
  private GiftActivity target;

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tx, "field 'mIndicator'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.a2_, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first is what makes a later call fail at the guard.
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
