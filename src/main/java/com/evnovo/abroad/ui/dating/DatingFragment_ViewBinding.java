/*
 * Butter Knife binding for a fragment that holds a pager, containers and a publish image, and
 * routes clicks on two text views to the fragment's onclick handler. Both clickable views are also
 * kept in the binding so unbind can detach their listeners after the fragment's fields are nulled.
 */
package com.evnovo.abroad.ui.dating;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class DatingFragment_ViewBinding implements Unbinder {
  private DatingFragment target;

  private View datingView;

  private View themeView;

  @UiThread
  public DatingFragment_ViewBinding(final DatingFragment target, View source) {
    this.target = target;

    View view;
    target.mContainerWhere = Utils.findRequiredView(source, R.id.gr, "field 'mContainerWhere'");
    // Looked up untyped so the same view can be cast to TextView for the field and given a
    // debounced listener; a missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.xu, "field 'mTxtDating' and method 'onclick'");
    target.mTxtDating = Utils.castView(view, R.id.xu, "field 'mTxtDating'", TextView.class);
    datingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mContainerLocation = Utils.findRequiredView(source, R.id.ei, "field 'mContainerLocation'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.a2_, "field 'mViewPager'", ViewPager.class);
    target.mImgPublishDating = Utils.findRequiredViewAsType(source, R.id.m0, "field 'mImgPublishDating'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.a15, "field 'mTxtTheme' and method 'onclick'");
    target.mTxtTheme = Utils.castView(view, R.id.a15, "field 'mTxtTheme'", TextView.class);
    themeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerWhere = null;
    target.mTxtDating = null;
    target.mContainerLocation = null;
    target.mViewPager = null;
    target.mImgPublishDating = null;
    target.mTxtTheme = null;

    // The anonymous listeners hold the fragment, so removing them here lets the fragment be
    // released; a second unbind throws before reaching this point.
    datingView.setOnClickListener(null);
    datingView = null;
    themeView.setOnClickListener(null);
    themeView = null;
  }
}
