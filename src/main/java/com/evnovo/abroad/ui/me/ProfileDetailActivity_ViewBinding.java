/*
 * Binds a ProfileDetailActivity to its profile layout. The constructor looks up each profile view
 * under source by id, checks it against the type of its field and stores it on the activity. Only
 * the voice image also gets a debounced click listener, which forwards to target.onclick. unbind
 * reverses this: it nulls every view field and then detaches the voice listener, after which the
 * activity holds none of these views.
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

public final class ProfileDetailActivity_ViewBinding implements Unbinder {
  private ProfileDetailActivity target;

  /**
   * This is the same View as target.mImgProfileVoice. It is kept here because unbind clears the
   * activity field before it removes the listener.
   */
  private View viewProfileVoice;

  @UiThread
  public ProfileDetailActivity_ViewBinding(final ProfileDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws with the quoted field name if the id is not found or the
    // view is not of the given class. A layout change that drops or retypes any of these views
    // therefore fails during binding.
    target.mImgContact2 = Utils.findRequiredViewAsType(source, R.id.ka, "field 'mImgContact2'", ImageView.class);
    target.mTxtEthnicity = Utils.findRequiredViewAsType(source, R.id.ya, "field 'mTxtEthnicity'", TextView.class);
    target.mTxtDistanceAndLocalTime = Utils.findRequiredViewAsType(source, R.id.y1, "field 'mTxtDistanceAndLocalTime'", TextView.class);
    target.mTxtPhotoCnt = Utils.findRequiredViewAsType(source, R.id.a0f, "field 'mTxtPhotoCnt'", TextView.class);
    target.mTxtVideoCnt = Utils.findRequiredViewAsType(source, R.id.a1p, "field 'mTxtVideoCnt'", TextView.class);
    target.mTxtChildren = Utils.findRequiredViewAsType(source, R.id.xe, "field 'mTxtChildren'", TextView.class);
    target.mImgVip = Utils.findRequiredViewAsType(source, R.id.mh, "field 'mImgVip'", ImageView.class);
    target.mImgContact3 = Utils.findRequiredViewAsType(source, R.id.kb, "field 'mImgContact3'", ImageView.class);
    target.mTxtSmoking = Utils.findRequiredViewAsType(source, R.id.a0z, "field 'mTxtSmoking'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.a04, "field 'mTxtName'", TextView.class);
    target.mTxtIncome = Utils.findRequiredViewAsType(source, R.id.z7, "field 'mTxtIncome'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.fv, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mImgVerify = Utils.findRequiredViewAsType(source, R.id.mc, "field 'mImgVerify'", ImageView.class);
    target.mTxtBaseInfo = Utils.findRequiredViewAsType(source, R.id.x6, "field 'mTxtBaseInfo'", TextView.class);
    target.mTxtBodyType = Utils.findRequiredViewAsType(source, R.id.x9, "field 'mTxtBodyType'", TextView.class);
    target.mTxtHairColor = Utils.findRequiredViewAsType(source, R.id.yz, "field 'mTxtHairColor'", TextView.class);
    target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.zl, "field 'mTxtLocation'", TextView.class);
    // mDividerTool is looked up with findRequiredView, which only checks that the view exists, so
    // any View type is accepted.
    target.mDividerTool = Utils.findRequiredView(source, R.id.hh, "field 'mDividerTool'");
    target.mTxtDrinking = Utils.findRequiredViewAsType(source, R.id.y4, "field 'mTxtDrinking'", TextView.class);
    target.mTxtCreateTimestamp = Utils.findRequiredViewAsType(source, R.id.xs, "field 'mTxtCreateTimestamp'", TextView.class);
    target.mTxtHeight = Utils.findRequiredViewAsType(source, R.id.z0, "field 'mTxtHeight'", TextView.class);
    target.mTxtInterested = Utils.findRequiredViewAsType(source, R.id.zf, "field 'mTxtInterested'", TextView.class);
    target.mTxtEyeColor = Utils.findRequiredViewAsType(source, R.id.yb, "field 'mTxtEyeColor'", TextView.class);
    target.mTxtOccupation = Utils.findRequiredViewAsType(source, R.id.a0_, "field 'mTxtOccupation'", TextView.class);
    target.mTxtRelationship = Utils.findRequiredViewAsType(source, R.id.a0q, "field 'mTxtRelationship'", TextView.class);
    target.mImgContact1 = Utils.findRequiredViewAsType(source, R.id.k_, "field 'mImgContact1'", ImageView.class);
    target.mTxtSlogan = Utils.findRequiredViewAsType(source, R.id.a0y, "field 'mTxtSlogan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lt, "field 'mImgProfileVoice' and method 'onclick'");
    // castView checks the view just found against ImageView and throws with the field name on a
    // mismatch, before any listener is attached.
    target.mImgProfileVoice = Utils.castView(view, R.id.lt, "field 'mImgProfileVoice'", ImageView.class);
    viewProfileVoice = view;
    // The listener captures the constructor parameter target, not this.target. It therefore keeps
    // calling onclick on the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileDetailActivity target = this.target;
    // Copying this.target into a local and nulling the field first makes a repeated unbind throw
    // instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so any view field added to the
    // constructor needs a matching line in this list.
    target.mImgContact2 = null;
    target.mTxtEthnicity = null;
    target.mTxtDistanceAndLocalTime = null;
    target.mTxtPhotoCnt = null;
    target.mTxtVideoCnt = null;
    target.mTxtChildren = null;
    target.mImgVip = null;
    target.mImgContact3 = null;
    target.mTxtSmoking = null;
    target.mTxtName = null;
    target.mTxtIncome = null;
    target.mNestedScrollView = null;
    target.mImgVerify = null;
    target.mTxtBaseInfo = null;
    target.mTxtBodyType = null;
    target.mTxtHairColor = null;
    target.mTxtLocation = null;
    target.mDividerTool = null;
    target.mTxtDrinking = null;
    target.mTxtCreateTimestamp = null;
    target.mTxtHeight = null;
    target.mTxtInterested = null;
    target.mTxtEyeColor = null;
    target.mTxtOccupation = null;
    target.mTxtRelationship = null;
    target.mImgContact1 = null;
    target.mTxtSlogan = null;
    target.mImgProfileVoice = null;

    // Clearing the listener drops the anonymous listener, which holds the activity through the
    // captured target.
    viewProfileVoice.setOnClickListener(null);
    viewProfileVoice = null;
  }
}
