/*
 * Binds a MomentDetailFragment's two moment images, their two play images and two containers from
 * the fragment's root view, and sends clicks on the four images to the fragment's onclick(View).
 * The containers are stored without listeners. Every lookup runs in the constructor, so a missing
 * id or a view of the wrong type stops the whole binding. unbind() nulls all six fields and
 * removes the four listeners, and a second call throws.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class MomentDetailFragment_ViewBinding implements Unbinder {
  private MomentDetailFragment target;

  /**
   * The four private fields match the views that get listeners, in binding order, so unbind() can
   * still remove the listeners after the fragment's fields are cleared.
   */
  private View imgMomentPlay1View;

  private View imgMomentPlay2View;

  private View imgMoment1View;

  private View imgMoment2View;

  @UiThread
  public MomentDetailFragment_ViewBinding(MomentDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mf, "field 'mImgMomentPlay1' and method 'onclick'");
    target.mImgMomentPlay1 = Utils.castView(view, R.id.mf, "field 'mImgMomentPlay1'", ImageView.class);
    imgMomentPlay1View = view;
    // All four listeners call the same onclick, so the view passed as v is what separates a tap on
    // a play image from a tap on a moment image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mg, "field 'mImgMomentPlay2' and method 'onclick'");
    target.mImgMomentPlay2 = Utils.castView(view, R.id.mg, "field 'mImgMomentPlay2'", ImageView.class);
    imgMomentPlay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Containers are only looked up, but a missing id still throws from findRequiredView even
    // though nothing listens on them.
    target.mContainer2 = Utils.findRequiredView(source, R.id.c2, "field 'mContainer2'");
    view = Utils.findRequiredView(source, R.id.l8, "field 'mImgMoment1' and method 'onclick'");
    target.mImgMoment1 = Utils.castView(view, R.id.l8, "field 'mImgMoment1'", ImageView.class);
    imgMoment1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mContainer1 = Utils.findRequiredView(source, R.id.c0, "field 'mContainer1'");
    view = Utils.findRequiredView(source, R.id.l9, "field 'mImgMoment2' and method 'onclick'");
    target.mImgMoment2 = Utils.castView(view, R.id.l9, "field 'mImgMoment2'", ImageView.class);
    imgMoment2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MomentDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listeners are removed. Either order works, since the local
    // target and the private View fields stay valid until this method ends.
    target.mImgMomentPlay1 = null;
    target.mImgMomentPlay2 = null;
    target.mContainer2 = null;
    target.mImgMoment1 = null;
    target.mContainer1 = null;
    target.mImgMoment2 = null;

    imgMomentPlay1View.setOnClickListener(null);
    imgMomentPlay1View = null;
    imgMomentPlay2View.setOnClickListener(null);
    imgMomentPlay2View = null;
    imgMoment1View.setOnClickListener(null);
    imgMoment1View = null;
    imgMoment2View.setOnClickListener(null);
    imgMoment2View = null;
  }
}
