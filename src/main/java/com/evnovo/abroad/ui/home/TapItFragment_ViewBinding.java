/*
 * Finds two circle views, a recycler view, an avatar image and a loading view inside the
 * fragment's root view, and stores them in its fields. No clicks are wired here. unbind nulls the
 * five fields once and throws on a second call.
 */
package com.evnovo.abroad.ui.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class TapItFragment_ViewBinding implements Unbinder {
  private TapItFragment target;

  @UiThread
  public TapItFragment_ViewBinding(TapItFragment target, View source) {
    this.target = target;

    // The circles and the loading view are bound as plain Views without a cast. Only the recycler
    // view and the avatar are type-checked.
    target.mCircle1 = Utils.findRequiredView(source, R.id.bt, "field 'mCircle1'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.jy, "field 'mAvatar'", ImageView.class);
    target.mCircle2 = Utils.findRequiredView(source, R.id.bu, "field 'mCircle2'");
    target.mLoadingHingView = Utils.findRequiredView(source, R.id.eh, "field 'mLoadingHingView'");
  }

  @Override
  public void unbind() {
    TapItFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binder counts as unbound, even though the fields below are only cleared
    // afterwards.
    this.target = null;

    target.mCircle1 = null;
    target.mRecyclerView = null;
    target.mAvatar = null;
    target.mCircle2 = null;
    target.mLoadingHingView = null;
  }
}
