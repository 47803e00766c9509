/*
 * Binds a ReportActivity's five check boxes, six proof images, two proof containers and its
 * description field from the root view. It also wires twelve views to the activity's
 * onclick(View): the six images plus six views that have no activity field. The constructor does
 * every lookup up front, so any missing or wrongly typed view fails the whole binding. unbind()
 * nulls the fourteen activity fields, then removes all twelve listeners, and a second call throws.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind(); its null state is what makes a repeated unbind() throw.
   */
  private ReportActivity target;

  /**
   * The six proof-image fields are declared in binding order (5, 2, 6, 3, 4, 1), not in numeric
   * order, and unbind() releases them in the same order.
   */
  private View imgProve5View;

  private View imgProve2View;

  private View imgProve6View;

  private View imgProve3View;

  private View imgProve4View;

  private View imgProve1View;

  /**
   * These six fields are the only references kept to views bound purely for clicks. The activity
   * never receives them, so without these fields their listeners would stay attached after
   * unbind().
   */
  private View container1ClickView;

  private View container2ClickView;

  private View container3ClickView;

  private View container5ClickView;

  private View container6ClickView;

  private View item7ClickView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    View view;
    // Check boxes get no listener here, so after binding only the activity's field refers to them.
    target.mCheckBox5 = Utils.findRequiredViewAsType(source, R.id.ax, "field 'mCheckBox5'", AppCompatCheckBox.class);
    // castView checks the type after findRequiredView has found the view, and the untyped view is
    // kept for the listener. A view at this id that is not an ImageView throws at bind time.
    view = Utils.findRequiredView(source, R.id.ly, "field 'mImgProve5' and method 'onclick'");
    target.mImgProve5 = Utils.castView(view, R.id.ly, "field 'mImgProve5'", ImageView.class);
    imgProve5View = view;
    // All twelve listeners forward to the same onclick, so the clicked view v is the only thing
    // that tells the proof images and the containers apart. Debouncing drops clicks that follow
    // too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mCheckBox4 = Utils.findRequiredViewAsType(source, R.id.aw, "field 'mCheckBox4'", AppCompatCheckBox.class);
    // The two proof containers must be LinearLayouts; any other type at these ids fails here.
    target.mContainerReportProve1 = Utils.findRequiredViewAsType(source, R.id.fq, "field 'mContainerReportProve1'", LinearLayout.class);
    target.mContainerReportProve2 = Utils.findRequiredViewAsType(source, R.id.fr, "field 'mContainerReportProve2'", LinearLayout.class);
    target.mEditProveDesc = Utils.findRequiredViewAsType(source, R.id.i3, "field 'mEditProveDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lv, "field 'mImgProve2' and method 'onclick'");
    target.mImgProve2 = Utils.castView(view, R.id.lv, "field 'mImgProve2'", ImageView.class);
    imgProve2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.au, "field 'mCheckBox2'", AppCompatCheckBox.class);
    target.mCheckBox3 = Utils.findRequiredViewAsType(source, R.id.av, "field 'mCheckBox3'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.lz, "field 'mImgProve6' and method 'onclick'");
    target.mImgProve6 = Utils.castView(view, R.id.lz, "field 'mImgProve6'", ImageView.class);
    imgProve6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lw, "field 'mImgProve3' and method 'onclick'");
    target.mImgProve3 = Utils.castView(view, R.id.lw, "field 'mImgProve3'", ImageView.class);
    imgProve3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lx, "field 'mImgProve4' and method 'onclick'");
    target.mImgProve4 = Utils.castView(view, R.id.lx, "field 'mImgProve4'", ImageView.class);
    imgProve4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.at, "field 'mCheckBox1'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.lu, "field 'mImgProve1' and method 'onclick'");
    target.mImgProve1 = Utils.castView(view, R.id.lu, "field 'mImgProve1'", ImageView.class);
    imgProve1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // From here on, six views are bound only for their clicks. Each lookup still throws if its id
    // is absent, so the layout must contain all of them.
    view = Utils.findRequiredView(source, R.id.c0, "method 'onclick'");
    container1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c2, "method 'onclick'");
    container2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c3, "method 'onclick'");
    container3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c5, "method 'onclick'");
    container5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c6, "method 'onclick'");
    container6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wj, "method 'onclick'");
    item7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local lets this.target be nulled before any other work, so even if a later
    // step threw, a repeat call would still see the cleared state.
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox5 = null;
    target.mImgProve5 = null;
    target.mCheckBox4 = null;
    target.mContainerReportProve1 = null;
    target.mContainerReportProve2 = null;
    target.mEditProveDesc = null;
    target.mImgProve2 = null;
    target.mCheckBox2 = null;
    target.mCheckBox3 = null;
    target.mImgProve6 = null;
    target.mImgProve3 = null;
    target.mImgProve4 = null;
    target.mCheckBox1 = null;
    target.mImgProve1 = null;

    // Listeners are removed in the same order they were bound. Each anonymous listener holds the
    // constructor's target, so leaving one attached would keep the activity reachable from that
    // view.
    imgProve5View.setOnClickListener(null);
    imgProve5View = null;
    imgProve2View.setOnClickListener(null);
    imgProve2View = null;
    imgProve6View.setOnClickListener(null);
    imgProve6View = null;
    imgProve3View.setOnClickListener(null);
    imgProve3View = null;
    imgProve4View.setOnClickListener(null);
    imgProve4View = null;
    imgProve1View.setOnClickListener(null);
    imgProve1View = null;
    container1ClickView.setOnClickListener(null);
    container1ClickView = null;
    container2ClickView.setOnClickListener(null);
    container2ClickView = null;
    container3ClickView.setOnClickListener(null);
    container3ClickView = null;
    container5ClickView.setOnClickListener(null);
    container5ClickView = null;
    container6ClickView.setOnClickListener(null);
    container6ClickView = null;
    item7ClickView.setOnClickListener(null);
    item7ClickView = null;
  }
}
