/*
 * Fills a UserDetailActivity's profile view fields from its layout and routes clicks on four views
 * (ids lt, l1, kq, lb) to the activity's onclick(View), each through a DebouncingOnClickListener.
 * Two of those views, lt and l1, are both assigned to activity fields and click targets, while kq
 * and lb are bound for clicks only. unbind() first nulls every field the constructor set, then
 * detaches the four listeners using the binder's own view references, and throws
 * IllegalStateException if called again.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; the guard in unbind() relies on this to reject a second call.
   */
  private UserDetailActivity target;

  /**
   * A separate reference is needed because unbind() nulls mImgProfileVoice on the activity before
   * it reaches listener removal, so the listener is taken off through this field.
   */
  private View viewLt;

  private View viewL1;

  private View viewKq;

  private View viewLb;

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity t, View source) {
    this.target = t;

    View view;
    // Each typed lookup throws if the id is absent or the view is not the requested class, so a
    // layout change fails here instead of later.
    t.mTxtVideoCnt = Utils.findRequiredViewAsType(source, R.id.a1p, "field 'mTxtVideoCnt'", TextView.class);
    t.mTxtEthnicity = Utils.findRequiredViewAsType(source, R.id.ya, "field 'mTxtEthnicity'", TextView.class);
    t.mImgVoted = Utils.findRequiredViewAsType(source, R.id.mk, "field 'mImgVoted'", ImageView.class);
    // A view that is both a field and a click target is looked up once without a type; castView
    // then checks the type separately, and the description names both uses so an error message
    // shows which binding failed.
    view = Utils.findRequiredView(source, R.id.lt, "field 'mImgProfileVoice' and method 'onclick'");
    t.mImgProfileVoice = Utils.castView(view, R.id.lt, "field 'mImgProfileVoice'", ImageView.class);
    viewLt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        t.onclick(v);
      }
    });
    t.mTxtHairColor = Utils.findRequiredViewAsType(source, R.id.yz, "field 'mTxtHairColor'", TextView.class);
    t.mTxtName = Utils.findRequiredViewAsType(source, R.id.a04, "field 'mTxtName'", TextView.class);
    t.mImgVip = Utils.findRequiredViewAsType(source, R.id.mh, "field 'mImgVip'", ImageView.class);
    t.mContainerProfileBottom = Utils.findRequiredView(source, R.id.fa, "field 'mContainerProfileBottom'");
    t.mTxtBodyType = Utils.findRequiredViewAsType(source, R.id.x9, "field 'mTxtBodyType'", TextView.class);
    t.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.fv, "field 'mNestedScrollView'", NestedScrollView.class);
    t.mTxtDistanceAndTime = Utils.findRequiredViewAsType(source, R.id.y1, "field 'mTxtDistanceAndTime'", TextView.class);
    t.mCreateTimeStamp = Utils.findRequiredViewAsType(source, R.id.xs, "field 'mCreateTimeStamp'", TextView.class);
    t.mTxtEyeColor = Utils.findRequiredViewAsType(source, R.id.yb, "field 'mTxtEyeColor'", TextView.class);
    t.mTxtBaseInfo = Utils.findRequiredViewAsType(source, R.id.x6, "field 'mTxtBaseInfo'", TextView.class);
    t.mTxtSmoking = Utils.findRequiredViewAsType(source, R.id.a0z, "field 'mTxtSmoking'", TextView.class);
    t.mTxtRelationship = Utils.findRequiredViewAsType(source, R.id.a0q, "field 'mTxtRelationship'", TextView.class);
    t.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.zl, "field 'mTxtLocation'", TextView.class);
    t.mTxtOccupation = Utils.findRequiredViewAsType(source, R.id.a0_, "field 'mTxtOccupation'", TextView.class);
    t.mDividerTool = Utils.findRequiredView(source, R.id.hh, "field 'mDividerTool'");
    t.mTxtSlogan = Utils.findRequiredViewAsType(source, R.id.a0y, "field 'mTxtSlogan'", TextView.class);
    t.mTxtPhotoCnt = Utils.findRequiredViewAsType(source, R.id.a0f, "field 'mTxtPhotoCnt'", TextView.class);
    t.mTxtDrinking = Utils.findRequiredViewAsType(source, R.id.y4, "field 'mTxtDrinking'", TextView.class);
    t.mTxtChildren = Utils.findRequiredViewAsType(source, R.id.xe, "field 'mTxtChildren'", TextView.class);
    t.mImgVerify = Utils.findRequiredViewAsType(source, R.id.mc, "field 'mImgVerify'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.l1, "field 'mImgLike' and method 'onclick'");
    t.mImgLike = Utils.castView(view, R.id.l1, "field 'mImgLike'", ImageView.class);
    viewL1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        t.onclick(v);
      }
    });
    t.mTxtIncome = Utils.findRequiredViewAsType(source, R.id.z7, "field 'mTxtIncome'", TextView.class);
    t.mTxtInterested = Utils.findRequiredViewAsType(source, R.id.zf, "field 'mTxtInterested'", TextView.class);
    t.mTxtHeight = Utils.findRequiredViewAsType(source, R.id.z0, "field 'mTxtHeight'", TextView.class);
    // The activity keeps no field for kq or lb, so the View passed to onclick is its only handle
    // on them.
    view = Utils.findRequiredView(source, R.id.kq, "method 'onclick'");
    viewKq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        t.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lb, "method 'onclick'");
    viewLb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        t.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailActivity t = this.target;
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    t.mTxtVideoCnt = null;
    t.mTxtEthnicity = null;
    t.mImgVoted = null;
    t.mImgProfileVoice = null;
    t.mTxtHairColor = null;
    t.mTxtName = null;
    t.mImgVip = null;
    t.mContainerProfileBottom = null;
    t.mTxtBodyType = null;
    t.mNestedScrollView = null;
    t.mTxtDistanceAndTime = null;
    t.mCreateTimeStamp = null;
    t.mTxtEyeColor = null;
    t.mTxtBaseInfo = null;
    t.mTxtSmoking = null;
    t.mTxtRelationship = null;
    t.mTxtLocation = null;
    t.mTxtOccupation = null;
    t.mDividerTool = null;
    t.mTxtSlogan = null;
    t.mTxtPhotoCnt = null;
    t.mTxtDrinking = null;
    t.mTxtChildren = null;
    t.mImgVerify = null;
    t.mImgLike = null;
    t.mTxtIncome = null;
    t.mTxtInterested = null;
    t.mTxtHeight = null;

    // Listeners are removed after the fields are nulled, which works because the binder still
    // holds these four views.
    viewLt.setOnClickListener(null);
    viewLt = null;
    viewL1.setOnClickListener(null);
    viewL1 = null;
    viewKq.setOnClickListener(null);
    viewKq = null;
    viewLb.setOnClickListener(null);
    viewLb = null;
  }
}
