/*
 * Butter Knife binding that assigns an activity's recommendation recycler view and sends clicks on
 * one more view to the activity's click method, then undoes both on unbind.
 */
package com.evnovo.abroad.ui.dating;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class DatingThemeDetailActivity_ViewBinding implements Unbinder {
  private DatingThemeDetailActivity target;

  private View clickView;

  @UiThread
  public DatingThemeDetailActivity_ViewBinding(final DatingThemeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecommendRecyclerView'", RecyclerView.class);
    // This view has no field on the activity; the binding keeps it in clickView so unbind can
    // remove the debounced listener that holds the activity.
    view = Utils.findRequiredView(source, R.id.co, "method 'click'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    DatingThemeDetailActivity target = this.target;
    // Throws on a repeated call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendRecyclerView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
