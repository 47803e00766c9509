/*
 * Looks up a RecyclerView and a SwipeRefreshLayout in the inflated layout and assigns them to the
 * blocked-users activity; no click handlers are attached. unbind clears both fields and refuses a
 * second call.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class BlockedUsersActivity_ViewBinding implements Unbinder {
    private BlockedUsersActivity activity;

    @UiThread
    public BlockedUsersActivity_ViewBinding(BlockedUsersActivity activity, View view) {
        this.activity = activity;
        // Each lookup throws if its id is missing or the view has the wrong type, so after
        // construction succeeds neither activity field is null.
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
        activity.mSwipeRefresh = Utils.findRequiredViewAsType(view, R.id.tu, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public final void unbind() {
        BlockedUsersActivity binding = this.activity;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        binding.mRecyclerView = null;
        binding.mSwipeRefresh = null;
    }
}
