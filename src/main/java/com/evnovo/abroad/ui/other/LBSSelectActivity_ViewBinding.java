/*
 * Binds the recycler view of an LBSSelectActivity from the given root into its field and clears it
 * on unbind, which may run only once.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class LBSSelectActivity_ViewBinding implements Unbinder {
    private LBSSelectActivity target;

    @UiThread
    public LBSSelectActivity_ViewBinding(LBSSelectActivity target, View source) {
        this.target = target;

        // Fails at bind time with an exception naming mRecyclerView if the layout lacks this
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LBSSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRecyclerView = null;
    }
}
