/*
 * Binds a PhotoFragment to two RecyclerViews and two clickable views found under source. Both
 * clickable views share target.onclick, which receives the tapped View to tell them apart. unbind
 * clears the list fields and removes both listeners, and it throws if called a second time.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  /**
   * Neither clickable view is stored on the fragment, so these two fields are how unbind reaches
   * them.
   */
  private View firstClickView;

  private View secondClickView;

  @UiThread
  public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewNormal = Utils.findRequiredViewAsType(source, R.id.s9, "field 'mRecyclerViewNormal'", RecyclerView.class);
    target.mRecyclerViewSpecial = Utils.findRequiredViewAsType(source, R.id.s_, "field 'mRecyclerViewSpecial'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.es, "method 'onclick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The local view is overwritten only after firstClickView has kept the first lookup, and each
    // view gets its own listener instance.
    view = Utils.findRequiredView(source, R.id.fx, "method 'onclick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewNormal = null;
    target.mRecyclerViewSpecial = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
