/*
 * Binds the glamour fragment's swipe-refresh layout and recycler view from an inflated layout and
 * clears them in unbind. The class is not final and unbind is @CallSuper, so a subclass that adds
 * bindings must call super.unbind, which throws if the bindings are already cleared.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public class GlamourFragment_ViewBinding implements Unbinder {
    private GlamourFragment target;

    @UiThread
    public GlamourFragment_ViewBinding(GlamourFragment target, View source) {
        this.target = target;

        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.tu, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        // There are no click targets here, so no view references need to be kept for unbind.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GlamourFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
    }
}
