/*
 * Binds VipInfoFragment's views from an inflated layout and releases them again. The constructor
 * finds each view by id, stores it in the fragment's field, and sends clicks on both image views
 * to the fragment's single onclick, which must tell them apart by the view passed in. unbind
 * clears the fields and listeners, and may run only once.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class VipInfoFragment_ViewBinding implements Unbinder {
  private VipInfoFragment target;

  /**
   * Kept only so unbind can detach the verified image's listener; premiumClickView does the same
   * for the premium image.
   */
  private View verifiedClickView;

  private View premiumClickView;

  @UiThread
  public VipInfoFragment_ViewBinding(final VipInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.mc, "field 'mImgVerified' and method 'onclick'");
    target.mImgVerified = Utils.castView(view, R.id.mc, "field 'mImgVerified'", ImageView.class);
    verifiedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.mTxtInvite = Utils.findRequiredViewAsType(source, R.id.zg, "field 'mTxtInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lr, "field 'mImgPremium' and method 'onclick'");
    target.mImgPremium = Utils.castView(view, R.id.lr, "field 'mImgPremium'", ImageView.class);
    premiumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VipInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVerified = null;
    target.mTxtInvite = null;
    target.mImgPremium = null;

    verifiedClickView.setOnClickListener(null);
    verifiedClickView = null;
    premiumClickView.setOnClickListener(null);
    premiumClickView = null;
  }
}
