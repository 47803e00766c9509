/*
 * Binds BasicInfoStep2Activity's avatar image and intro edit field, and sends clicks on the view
 * with id ll to the activity's onclick method. unbind may run once; it clears both fields and
 * removes that listener.
 */
package com.evnovo.abroad.ui.splash;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class BasicInfoStep2Activity_ViewBinding implements Unbinder {
  private BasicInfoStep2Activity target;

  private View onclickView;

  @UiThread
  public BasicInfoStep2Activity_ViewBinding(final BasicInfoStep2Activity target, View source) {
    this.target = target;

    View view;
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.jy, "field 'mImgAvatar'", ImageView.class);
    target.mEditIntro = Utils.findRequiredViewAsType(source, R.id.hv, "field 'mEditIntro'", EditText.class);
    // This view is found only for its click and is not stored on the activity; onclickView keeps
    // it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll, "method 'onclick'");
    onclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BasicInfoStep2Activity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mEditIntro = null;

    onclickView.setOnClickListener(null);
    onclickView = null;
  }
}
