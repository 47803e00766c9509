/*
 * Binds a MomentDetailActivity's list and entry field from its root view, and sends clicks on the
 * entry field and on one other view to the activity's onclick(View). unbind() clears both fields,
 * removes both listeners, and throws if it is called a second time.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class MomentDetailActivity_ViewBinding implements Unbinder {
  private MomentDetailActivity target;

  private View editContentView;

  private View extraClickView;

  @UiThread
  public MomentDetailActivity_ViewBinding(MomentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sa, "field 'mRecyclerView'", RecyclerView.class);
    // The edit field is both stored and clickable, so it uses findRequiredView plus castView
    // instead of findRequiredViewAsType. This keeps the untyped view for the listener and the
    // private field.
    view = Utils.findRequiredView(source, R.id.hl, "field 'mEditContent' and method 'onclick'");
    target.mEditContent = Utils.castView(view, R.id.hl, "field 'mEditContent'", EditText.class);
    editContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // No activity field receives this view; extraClickView is the only reference unbind() has to
    // it.
    view = Utils.findRequiredView(source, R.id.g7, "method 'onclick'");
    extraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MomentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditContent = null;

    editContentView.setOnClickListener(null);
    editContentView = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
  }
}
