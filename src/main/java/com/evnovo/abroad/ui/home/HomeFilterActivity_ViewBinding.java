/*
 * Binds the home filter screen. The constructor finds fourteen views inside source, writes them
 * into the activity's fields, and routes clicks from ten of them to the activity's single onclick
 * method. The option views, the time-window views and the toggle all share that one handler, so
 * the activity has to choose the action from the view it receives. Every lookup is required, so a
 * missing or mistyped view throws during construction. unbind clears the fields and listeners, and
 * throws if it is called again.
 */
package com.evnovo.abroad.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnovo.abroad.widget.RangeSeekBar;

import xy.yj.appchina.R;

public final class HomeFilterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; null afterwards.
   */
  private HomeFilterActivity target;

  /**
   * Holders for the ten clickable views, kept so unbind can remove their listeners.
   */
  private View femaleView;
  private View time1dView;
  private View time3hrsView;
  private View actionAllView;
  private View time7dView;
  private View toggleView;
  private View maleView;
  private View timeAllView;
  private View time3dView;
  private View extraClickView;

  @UiThread
  public HomeFilterActivity_ViewBinding(HomeFilterActivity target, View source) {
    this.target = target;

    View view;
    // Each click-bound entry performs one lookup, one cast to the field's type, one holder
    // assignment and one listener registration, in that order.
    view = Utils.findRequiredView(source, R.id.vz, "field 'mTxtActionFemale' and method 'onclick'");
    target.mTxtActionFemale = Utils.castView(view, R.id.vz, "field 'mTxtActionFemale'", TextView.class);
    femaleView = view;
    // Clicks are debounced through a flag shared by all such listeners. Tapping a time window and
    // the toggle within one main-thread loop delivers only the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wm, "field 'mTxtTime_1d' and method 'onclick'");
    target.mTxtTime_1d = Utils.castView(view, R.id.wm, "field 'mTxtTime_1d'", TextView.class);
    time1dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wo, "field 'mTxtTime_3hrs' and method 'onclick'");
    target.mTxtTime_3hrs = Utils.castView(view, R.id.wo, "field 'mTxtTime_3hrs'", TextView.class);
    time3hrsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vl, "field 'mTxtActionAll' and method 'onclick'");
    target.mTxtActionAll = Utils.castView(view, R.id.vl, "field 'mTxtActionAll'", TextView.class);
    actionAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // Title, age and location text views are bound for display only and get no listener.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.a18, "field 'mTxtTitle'", TextView.class);
    target.mTxtMinAge = Utils.findRequiredViewAsType(source, R.id.zu, "field 'mTxtMinAge'", TextView.class);
    target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.zl, "field 'mTxtLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wp, "field 'mTxtTime_7d' and method 'onclick'");
    target.mTxtTime_7d = Utils.castView(view, R.id.wp, "field 'mTxtTime_7d'", TextView.class);
    time7dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The switch uses the same click path. A CompoundButton toggles its checked state before
    // calling its click listener, so onclick already sees the new state.
    view = Utils.findRequiredView(source, R.id.ue, "field 'mToggle' and method 'onclick'");
    target.mToggle = Utils.castView(view, R.id.ue, "field 'mToggle'", SwitchCompat.class);
    toggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.w5, "field 'mTxtActionMale' and method 'onclick'");
    target.mTxtActionMale = Utils.castView(view, R.id.w5, "field 'mTxtActionMale'", TextView.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.mTxtMaxAge = Utils.findRequiredViewAsType(source, R.id.zp, "field 'mTxtMaxAge'", TextView.class);
    // The range bar is bound without any listener, so range changes never reach onclick through
    // this binder.
    target.mRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.s2, "field 'mRangeSeekBar'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.wq, "field 'mTxtTimeAll' and method 'onclick'");
    target.mTxtTimeAll = Utils.castView(view, R.id.wq, "field 'mTxtTimeAll'", TextView.class);
    timeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wn, "field 'mTxtTime_3d' and method 'onclick'");
    target.mTxtTime_3d = Utils.castView(view, R.id.wn, "field 'mTxtTime_3d'", TextView.class);
    time3dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // This view has no activity field. Its only reference is extraClickView, which unbind uses to
    // detach it.
    view = Utils.findRequiredView(source, R.id.ei, "method 'onclick'");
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
    // Copying target into a local variable and nulling the field first makes any later call hit
    // the exception below.
    HomeFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fourteen activity fields set in the constructor are cleared here. The view-field
    // order follows the constructor.
    target.mTxtActionFemale = null;
    target.mTxtTime_1d = null;
    target.mTxtTime_3hrs = null;
    target.mTxtActionAll = null;
    target.mTxtTitle = null;
    target.mTxtMinAge = null;
    target.mTxtLocation = null;
    target.mTxtTime_7d = null;
    target.mToggle = null;
    target.mTxtActionMale = null;
    target.mTxtMaxAge = null;
    target.mRangeSeekBar = null;
    target.mTxtTimeAll = null;
    target.mTxtTime_3d = null;

    // Detaching each listener drops the captured target, so a clicked view can't reach the
    // activity once it is unbound.
    femaleView.setOnClickListener(null);
    femaleView = null;
    time1dView.setOnClickListener(null);
    time1dView = null;
    time3hrsView.setOnClickListener(null);
    time3hrsView = null;
    actionAllView.setOnClickListener(null);
    actionAllView = null;
    time7dView.setOnClickListener(null);
    time7dView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    timeAllView.setOnClickListener(null);
    timeAllView = null;
    time3dView.setOnClickListener(null);
    time3dView = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
  }
}
