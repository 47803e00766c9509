/*
 * Binds the home fragment's views inside its root view: a filter icon, a title view, two content
 * frames and two tab labels. Clicks on the two labels and on one extra view all go to the
 * fragment's onclick. unbind clears the six fields, removes the three listeners and rejects a
 * second call.
 */
package com.evnovo.abroad.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and the first unbind.
   */
  private HomeFragment target;

  private View nearByView;
  private View tapitView;
  private View extraClickView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // mTitleView uses findRequiredView without a cast, so any View type at that id is accepted.
    target.mImgFilter = Utils.findRequiredViewAsType(source, R.id.km, "field 'mImgFilter'", ImageView.class);
    target.mTitleView = Utils.findRequiredView(source, R.id.gd, "field 'mTitleView'");
    target.mHomeNearBy = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mHomeNearBy'", FrameLayout.class);
    // Labels and frames are separate views. The fragment receives the label as the onclick
    // argument, not the frame.
    view = Utils.findRequiredView(source, R.id.a05, "field 'mTxtNearBy' and method 'onclick'");
    target.mTxtNearBy = Utils.castView(view, R.id.a05, "field 'mTxtNearBy'", TextView.class);
    nearByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.a13, "field 'mTxtTapit' and method 'onclick'");
    target.mTxtTapit = Utils.castView(view, R.id.a13, "field 'mTxtTapit'", TextView.class);
    tapitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mHomeTapit = Utils.findRequiredViewAsType(source, R.id.iq, "field 'mHomeTapit'", FrameLayout.class);
    // This click-only view has no fragment field and is reachable only through extraClickView.
    view = Utils.findRequiredView(source, R.id.ds, "method 'onclick'");
    extraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing anything means a repeated call throws here rather than
    // failing on the already-null listener holders.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgFilter = null;
    target.mTitleView = null;
    target.mHomeNearBy = null;
    target.mTxtNearBy = null;
    target.mTxtTapit = null;
    target.mHomeTapit = null;

    // Listener removal releases the anonymous classes that captured target.
    nearByView.setOnClickListener(null);
    nearByView = null;
    tapitView.setOnClickListener(null);
    tapitView = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
  }
}
