package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class SingleEditActivity_ViewBinding implements Unbinder {
  private SingleEditActivity target;

  @UiThread
  public SingleEditActivity_ViewBinding(SingleEditActivity target, View source) {
    this.target = target;

    target.mEdtValue = Utils.findRequiredViewAsType(source, R.id.i7, "field 'mEdtValue'", EditText.class);
  }

  @Override
  public void unbind() {
    SingleEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtValue = null;
  }
}
