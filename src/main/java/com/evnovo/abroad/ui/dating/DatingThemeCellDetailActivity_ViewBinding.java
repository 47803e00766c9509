/*
 * Butter Knife binding that sets an activity's single recycler view field from its layout and
 * nulls it on unbind.
 */
package com.evnovo.abroad.ui.dating;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class DatingThemeCellDetailActivity_ViewBinding implements Unbinder {
  private DatingThemeCellDetailActivity target;

  @UiThread
  public DatingThemeCellDetailActivity_ViewBinding(DatingThemeCellDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DatingThemeCellDetailActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
