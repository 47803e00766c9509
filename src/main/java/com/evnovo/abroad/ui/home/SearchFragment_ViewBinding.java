/*
 * Binds the search fragment's view pager, filter recycler view, divider and content views from its
 * root view. No listeners are attached, so unbind only clears the four fields after rejecting a
 * repeated call.
 */
package com.evnovo.abroad.ui.home;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.a2_, "field 'mViewPager'", ViewPager.class);
    target.mFilterRecyclerView = Utils.findRequiredViewAsType(source, R.id.ij, "field 'mFilterRecyclerView'", RecyclerView.class);
    // Divider and content are fetched as plain Views. A missing id still throws, but any view
    // class is accepted.
    target.mDivider = Utils.findRequiredView(source, R.id.h_, "field 'mDivider'");
    target.mContent = Utils.findRequiredView(source, R.id.de, "field 'mContent'");
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // The same "Bindings already cleared." guard as the other binders: a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mFilterRecyclerView = null;
    target.mDivider = null;
    target.mContent = null;
  }
}
