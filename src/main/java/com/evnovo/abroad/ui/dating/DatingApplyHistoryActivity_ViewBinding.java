/*
 * Butter Knife binding that sets an activity's recycler view and premium container fields from its
 * layout and nulls them again on unbind.
 */
package com.evnovo.abroad.ui.dating;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class DatingApplyHistoryActivity_ViewBinding implements Unbinder {
  private DatingApplyHistoryActivity target;

  @UiThread
  public DatingApplyHistoryActivity_ViewBinding(DatingApplyHistoryActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
    // Plain findRequiredView is used here, so the field gets the untyped View with no cast check.
    target.mContainerPremium = Utils.findRequiredView(source, R.id.f8, "field 'mContainerPremium'");
  }

  @Override
  public void unbind() {
    DatingApplyHistoryActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mContainerPremium = null;
  }
}
