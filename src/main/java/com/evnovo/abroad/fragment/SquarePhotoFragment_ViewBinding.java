/*
 * Butter Knife binding: the constructor looks up the required view pager in the fragment's root
 * view and assigns it, and unbind clears that field again.
 */
package com.evnovo.abroad.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class SquarePhotoFragment_ViewBinding implements Unbinder {
  private SquarePhotoFragment fragment;

  @UiThread
  public SquarePhotoFragment_ViewBinding(SquarePhotoFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.a2_, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public final void unbind() {
    SquarePhotoFragment fragment = this.fragment;
    // The reference is nulled on the first unbind, so a second call lands here and throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mViewPager = null;
  }
}
