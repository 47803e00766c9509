/*
 * Binds BasicInfoActivity's thirteen view fields from an inflated layout and wires nine of them to
 * the activity's single onclick method. Each clickable view is found with findRequiredView, cast
 * to its field type, kept in a private field and given a debounced listener. Every listener calls
 * the same method, so the activity has to tell views apart by the one passed in. unbind reverses
 * this once: it nulls the activity's fields, then detaches and drops each listener.
 */
package com.evnovo.abroad.ui.splash;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class BasicInfoActivity_ViewBinding implements Unbinder {
  private BasicInfoActivity target;

  /**
   * These nine fields exist only so unbind can remove the click listeners; they hold the same
   * views that the activity's fields point to.
   */
  private View locationClickView;

  private View actionFemaleClickView;

  private View daddyClickView;

  private View educationContainerClickView;

  private View interestedClickView;

  private View birthdayClickView;

  private View actionMaleClickView;

  private View incomeContainerClickView;

  private View babyClickView;

  /**
   * If an id is missing or a view has the wrong type, findRequiredView or castView throws partway
   * through. The fields bound so far stay assigned with their listeners set, and no binding object
   * is returned that could clear them.
   */
  @UiThread
  public BasicInfoActivity_ViewBinding(final BasicInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.zl, "field 'mTxtLocation' and method 'onclick'");
    // castView checks the view found above against TextView, so one lookup serves both the field
    // and the click listener.
    target.mTxtLocation = Utils.castView(view, R.id.zl, "field 'mTxtLocation'", TextView.class);
    locationClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the clicked view through to
    // doClick unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vz, "field 'mTxtActionFemale' and method 'onclick'");
    target.mTxtActionFemale = Utils.castView(view, R.id.vz, "field 'mTxtActionFemale'", TextView.class);
    actionFemaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // The income and education text views get no listeners; their containers at e_ and dl take
    // those clicks instead.
    target.mTxtIncome = Utils.findRequiredViewAsType(source, R.id.z7, "field 'mTxtIncome'", TextView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.hx, "field 'mEdtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.xt, "field 'mTxtDaddy' and method 'onclick'");
    target.mTxtDaddy = Utils.castView(view, R.id.xt, "field 'mTxtDaddy'", TextView.class);
    daddyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.mTxtEducation = Utils.findRequiredViewAsType(source, R.id.y6, "field 'mTxtEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dl, "field 'mContainerEducation' and method 'onclick'");
    // Containers are stored as plain View, so no castView step is needed and any view type at this
    // id is accepted.
    target.mContainerEducation = view;
    educationContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zf, "field 'mTxtInterested' and method 'onclick'");
    target.mTxtInterested = Utils.castView(view, R.id.zf, "field 'mTxtInterested'", TextView.class);
    interestedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.x8, "field 'mTxtBirthday' and method 'onclick'");
    target.mTxtBirthday = Utils.castView(view, R.id.x8, "field 'mTxtBirthday'", TextView.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // Like mEdtName above, this edit field gets no click listener.
    target.mEdtOccupation = Utils.findRequiredViewAsType(source, R.id.i1, "field 'mEdtOccupation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.w5, "field 'mTxtActionMale' and method 'onclick'");
    target.mTxtActionMale = Utils.castView(view, R.id.w5, "field 'mTxtActionMale'", TextView.class);
    actionMaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.e_, "field 'mContainerIncome' and method 'onclick'");
    target.mContainerIncome = view;
    incomeContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.x3, "field 'mTxtBaby' and method 'onclick'");
    target.mTxtBaby = Utils.castView(view, R.id.x3, "field 'mTxtBaby'", TextView.class);
    babyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BasicInfoActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets their views be collected with the layout; activity code
    // that reads them after unbind sees null.
    target.mTxtLocation = null;
    target.mTxtActionFemale = null;
    target.mTxtIncome = null;
    target.mEdtName = null;
    target.mTxtDaddy = null;
    target.mTxtEducation = null;
    target.mContainerEducation = null;
    target.mTxtInterested = null;
    target.mTxtBirthday = null;
    target.mEdtOccupation = null;
    target.mTxtActionMale = null;
    target.mContainerIncome = null;
    target.mTxtBaby = null;

    // Each listener holds the activity through its captured target, so it is removed before the
    // stored view reference is dropped.
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    actionFemaleClickView.setOnClickListener(null);
    actionFemaleClickView = null;
    daddyClickView.setOnClickListener(null);
    daddyClickView = null;
    educationContainerClickView.setOnClickListener(null);
    educationContainerClickView = null;
    interestedClickView.setOnClickListener(null);
    interestedClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    actionMaleClickView.setOnClickListener(null);
    actionMaleClickView = null;
    incomeContainerClickView.setOnClickListener(null);
    incomeContainerClickView = null;
    babyClickView.setOnClickListener(null);
    babyClickView = null;
  }
}
