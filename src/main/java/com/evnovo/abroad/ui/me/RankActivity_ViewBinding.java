/*
 * Binds a RankActivity to its view-more TextView, ViewPager and TabLayout. The view-more text also
 * gets a debounced click listener that calls target.onclick. unbind nulls the three fields and
 * removes that listener.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View viewActionViewMore;

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.w7, "field 'mTxtActionViewMore' and method 'onclick'");
    // findRequiredView has already found the view, and castView now checks it is a TextView before
    // storing it, throwing with the field name if not.
    target.mTxtActionViewMore = Utils.castView(view, R.id.w7, "field 'mTxtActionViewMore'", TextView.class);
    viewActionViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.a2_, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tx, "field 'mIndicator'", TabLayout.class);
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtActionViewMore = null;
    target.mViewPager = null;
    target.mIndicator = null;

    // The listener is removed through viewActionViewMore because target.mTxtActionViewMore was
    // nulled just above.
    viewActionViewMore.setOnClickListener(null);
    viewActionViewMore = null;
  }
}
