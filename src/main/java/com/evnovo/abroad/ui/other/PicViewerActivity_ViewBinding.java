/*
 * Binds the single ViewPager of a PicViewerActivity, failing at construction if the id is missing
 * or the view is not a ViewPager. unbind() nulls that field once; with no listeners, there is
 * nothing else to release.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class PicViewerActivity_ViewBinding implements Unbinder {
  private PicViewerActivity target;

  @UiThread
  public PicViewerActivity_ViewBinding(PicViewerActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PicViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
