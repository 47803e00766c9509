/*
 * Assigns a LikeActivity's ViewPager (id a2_) and TabLayout (id tx), failing at construction if
 * either lookup finds no view or the wrong type. unbind() nulls both and throws
 * IllegalStateException if called again.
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
 * 喜欢
 */

public final class LikeActivity_ViewBinding implements Unbinder {
  private LikeActivity target;

  @UiThread
  public LikeActivity_ViewBinding(LikeActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.a2_, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tx, "field 'mIndicator'", TabLayout.class);
  }

  @Override
  public void unbind() {
    LikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
  }
}
