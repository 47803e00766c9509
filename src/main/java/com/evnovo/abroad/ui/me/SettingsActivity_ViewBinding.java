/*
 * Connects a SettingsActivity to its inflated layout. The constructor stores one LinearLayout
 * field and hooks eight clickable views, sending every click to the activity's single
 * onclick(View), which has to tell them apart by the View it receives. Each listener is a
 * DebouncingOnClickListener, so rapid repeat taps are suppressed rather than delivered twice.
 * unbind() reverses all of this and may run only once.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

/**
 * 设置
 */

public final class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the binding as released, which makes a second unbind() throw
   * IllegalStateException.
   */
  private SettingsActivity target;

  /**
   * Kept only so unbind() can remove the listener later; the other seven view fields serve the
   * same purpose for their own ids.
   */
  private View viewEt;

  private View viewCt;

  private View viewEm;

  private View viewCa;

  private View viewDr;

  private View viewFe;

  private View viewC_;

  private View viewW4;

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks id cb or that view is not a LinearLayout, so a layout mismatch
    // fails at creation instead of leaving a null field.
    target.mContainerCount = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mContainerCount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et, "method 'onclick'");
    viewEt = view;
    // The listener captures the constructor's target parameter rather than the field, so nulling
    // the field alone would not stop clicks from reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct, "method 'onclick'");
    viewCt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.em, "method 'onclick'");
    viewEm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ca, "method 'onclick'");
    viewCa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dr, "method 'onclick'");
    viewDr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fe, "method 'onclick'");
    viewFe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_, "method 'onclick'");
    viewC_ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.w4, "method 'onclick'");
    viewW4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerCount = null;

    // Removing each listener drops the activity reference that the view held through the captured
    // parameter.
    viewEt.setOnClickListener(null);
    viewEt = null;
    viewCt.setOnClickListener(null);
    viewCt = null;
    viewEm.setOnClickListener(null);
    viewEm = null;
    viewCa.setOnClickListener(null);
    viewCa = null;
    viewDr.setOnClickListener(null);
    viewDr = null;
    viewFe.setOnClickListener(null);
    viewFe = null;
    viewC_.setOnClickListener(null);
    viewC_ = null;
    viewW4.setOnClickListener(null);
    viewW4 = null;
  }
}
