/*
 * Binds an InputContactInfoActivity to its layout with ButterKnife. The constructor finds the
 * add-more view and the RecyclerView under source and stores them in the activity's fields. It
 * also routes clicks on the add-more view to onClick, and unbind undoes all of this exactly once.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class InputContactInfoActivity_ViewBinding implements Unbinder {
  private InputContactInfoActivity target;

  /**
   * This holds the same View as target.mViewAddMore. unbind still needs it to detach the listener
   * after it has nulled the activity's field.
   */
  private View viewAddMore;

  @UiThread
  public InputContactInfoActivity_ViewBinding(final InputContactInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cg, "field 'mViewAddMore' and method 'onClick'");
    target.mViewAddMore = view;
    viewAddMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InputContactInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewAddMore = null;
    target.mRecyclerView = null;

    viewAddMore.setOnClickListener(null);
    viewAddMore = null;
  }
}
