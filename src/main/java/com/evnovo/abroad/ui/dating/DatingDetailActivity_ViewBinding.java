/*
 * Butter Knife binding for a detail screen. The constructor looks up 24 required views in the
 * inflated layout and writes them into the activity's fields. It also wires four views to the
 * activity's single onClick handler. unbind reverses all of this, nulling every field and
 * detaching the four click listeners, and it can run only once after the constructor has finished.
 */
package com.evnovo.abroad.ui.dating;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class DatingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private DatingDetailActivity target;

  /**
   * These four views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after those fields are cleared; two of them have no activity
   * field at all.
   */
  private View avatarView;

  private View appliedWidgetView;

  private View firstClickView;

  private View secondClickView;

  @UiThread
  public DatingDetailActivity_ViewBinding(final DatingDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs a listener, since those views are found
    // untyped first and cast afterwards.
    View view;
    target.mTxtApplyCnt = Utils.findRequiredViewAsType(source, R.id.x1, "field 'mTxtApplyCnt'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.xq, "field 'mTxtContent'", TextView.class);
    target.mImgConvertWidget = Utils.findRequiredViewAsType(source, R.id.kf, "field 'mImgConvertWidget'", ImageView.class);
    target.mContainerApplay = Utils.findRequiredViewAsType(source, R.id.ck, "field 'mContainerApplay'", RelativeLayout.class);
    target.mTxtViewCnt = Utils.findRequiredViewAsType(source, R.id.a1q, "field 'mTxtViewCnt'", TextView.class);
    target.mTxtDatingTime = Utils.findRequiredViewAsType(source, R.id.xx, "field 'mTxtDatingTime'", TextView.class);
    target.mContainerApplied = Utils.findRequiredView(source, R.id.cj, "field 'mContainerApplied'");
    target.mTxtHintCmt = Utils.findRequiredViewAsType(source, R.id.z2, "field 'mTxtHintCmt'", TextView.class);
    // The view is fetched untyped so it can both be cast into the field and receive a listener;
    // castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.jy, "field 'mImgAvatar' and method 'onClick'");
    target.mImgAvatar = Utils.castView(view, R.id.jy, "field 'mImgAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, and this anonymous class holds the
    // activity, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.zl, "field 'mTxtLocation'", TextView.class);
    target.mTxtDatingLocation = Utils.findRequiredViewAsType(source, R.id.xv, "field 'mTxtDatingLocation'", TextView.class);
    target.mImgGender = Utils.findRequiredViewAsType(source, R.id.kn, "field 'mImgGender'", ImageView.class);
    target.mContainerCmt = Utils.findRequiredViewAsType(source, R.id.d4, "field 'mContainerCmt'", RelativeLayout.class);
    target.mRateWidget = Utils.findRequiredViewAsType(source, R.id.s3, "field 'mRateWidget'", RatingBar.class);
    target.mTxtNickName = Utils.findRequiredViewAsType(source, R.id.a09, "field 'mTxtNickName'", TextView.class);
    target.mRecyclerApplyView = Utils.findRequiredViewAsType(source, R.id.s4, "field 'mRecyclerApplyView'", RecyclerView.class);
    target.mImgCate = Utils.findRequiredViewAsType(source, R.id.k2, "field 'mImgCate'", ImageView.class);
    target.mTxtTypeName = Utils.findRequiredViewAsType(source, R.id.a1i, "field 'mTxtTypeName'", TextView.class);
    target.mTxtDistance = Utils.findRequiredViewAsType(source, R.id.y0, "field 'mTxtDistance'", TextView.class);
    target.mTxtCateName = Utils.findRequiredViewAsType(source, R.id.xc, "field 'mTxtCateName'", TextView.class);
    // Same pattern as the avatar: one lookup serves both the typed field and the click binding,
    // and every click goes to the same onClick, which must tell sources apart by the view's id.
    view = Utils.findRequiredView(source, R.id.wj, "field 'mTxtAppliedWidget' and method 'onClick'");
    target.mTxtAppliedWidget = Utils.castView(view, R.id.wj, "field 'mTxtAppliedWidget'", TextView.class);
    appliedWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtPublishTime = Utils.findRequiredViewAsType(source, R.id.a0n, "field 'mTxtPublishTime'", TextView.class);
    target.mRecyclerCmtView = Utils.findRequiredViewAsType(source, R.id.s5, "field 'mRecyclerCmtView'", RecyclerView.class);
    target.mTxtAge = Utils.findRequiredViewAsType(source, R.id.wy, "field 'mTxtAge'", TextView.class);
    // These last two views bind only the click method, so the description text names no field and
    // the view is stored just in the binding.
    view = Utils.findRequiredView(source, R.id.x0, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a0v, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DatingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first means any further unbind call throws, even if this one fails
    // partway.
    this.target = null;

    target.mTxtApplyCnt = null;
    target.mTxtContent = null;
    target.mImgConvertWidget = null;
    target.mContainerApplay = null;
    target.mTxtViewCnt = null;
    target.mTxtDatingTime = null;
    target.mContainerApplied = null;
    target.mTxtHintCmt = null;
    target.mImgAvatar = null;
    target.mTxtLocation = null;
    target.mTxtDatingLocation = null;
    target.mImgGender = null;
    target.mContainerCmt = null;
    target.mRateWidget = null;
    target.mTxtNickName = null;
    target.mRecyclerApplyView = null;
    target.mImgCate = null;
    target.mTxtTypeName = null;
    target.mTxtDistance = null;
    target.mTxtCateName = null;
    target.mTxtAppliedWidget = null;
    target.mTxtPublishTime = null;
    target.mRecyclerCmtView = null;
    target.mTxtAge = null;

    // Listeners are removed through the binding's own references because the activity's fields are
    // already null; removing them releases the views' hold on the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    appliedWidgetView.setOnClickListener(null);
    appliedWidgetView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
