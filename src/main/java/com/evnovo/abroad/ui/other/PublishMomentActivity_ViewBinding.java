/*
 * Binds a PublishMomentActivity's four image slots, location text and edit field from its root
 * view, and sends clicks on the four images and on one more view to the activity's onclick(View).
 * The slots are bound in the order 3, 1, 4, 2, but each field has its own id. That order only
 * decides which missing view is reported first. unbind() nulls the six fields, removes all five
 * listeners, and throws on a second call.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class PublishMomentActivity_ViewBinding implements Unbinder {
  private PublishMomentActivity target;

  /**
   * One field per view that carries a listener. unbind() uses these to remove the listeners,
   * because by then the activity's own fields are already null.
   */
  private View imgMoment3View;

  private View imgMoment1View;

  private View imgMoment4View;

  private View imgMoment2View;

  private View extraClickView;

  @UiThread
  public PublishMomentActivity_ViewBinding(PublishMomentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.l_, "field 'mImgMoment3' and method 'onclick'");
    target.mImgMoment3 = Utils.castView(view, R.id.l_, "field 'mImgMoment3'", ImageView.class);
    imgMoment3View = view;
    // The listener captures the target parameter, so it keeps calling into the activity until
    // unbind() sets this view's listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l8, "field 'mImgMoment1' and method 'onclick'");
    target.mImgMoment1 = Utils.castView(view, R.id.l8, "field 'mImgMoment1'", ImageView.class);
    imgMoment1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.la, "field 'mImgMoment4' and method 'onclick'");
    target.mImgMoment4 = Utils.castView(view, R.id.la, "field 'mImgMoment4'", ImageView.class);
    imgMoment4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The text and edit views are stored already typed through findRequiredViewAsType and get no
    // listener.
    target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.zl, "field 'mTxtLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.l9, "field 'mImgMoment2' and method 'onclick'");
    target.mImgMoment2 = Utils.castView(view, R.id.l9, "field 'mImgMoment2'", ImageView.class);
    imgMoment2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mEditValue = Utils.findRequiredViewAsType(source, R.id.i7, "field 'mEditValue'", EditText.class);
    // This view is bound for clicks only; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.ei, "method 'onclick'");
    extraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishMomentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMoment3 = null;
    target.mImgMoment1 = null;
    target.mImgMoment4 = null;
    target.mTxtLocation = null;
    target.mImgMoment2 = null;
    target.mEditValue = null;

    // Each view's listener is cleared before its field is nulled, because the field is the only
    // path to that view here.
    imgMoment3View.setOnClickListener(null);
    imgMoment3View = null;
    imgMoment1View.setOnClickListener(null);
    imgMoment1View = null;
    imgMoment4View.setOnClickListener(null);
    imgMoment4View = null;
    imgMoment2View.setOnClickListener(null);
    imgMoment2View = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
  }
}
