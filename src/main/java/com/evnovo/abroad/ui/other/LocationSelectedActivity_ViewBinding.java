/*
 * Binds a LocationSelectedActivity's list, letter text view and side bar from the given root into
 * its fields, and nulls all three on unbind; it wires no click handlers.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnovo.abroad.widget.SideBar;

import xy.yj.appchina.R;

public final class LocationSelectedActivity_ViewBinding implements Unbinder {
    private LocationSelectedActivity target;

    @UiThread
    public LocationSelectedActivity_ViewBinding(LocationSelectedActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or holds a different view type, naming the field
        // in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
        target.mTxtLetter = Utils.findRequiredViewAsType(source, R.id.zi, "field 'mTxtLetter'", TextView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.tc, "field 'mSideBar'", SideBar.class);
    }

    @Override
    public void unbind() {
        LocationSelectedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target first makes a repeated unbind hit the exception above.
        this.target = null;

        target.mRecyclerView = null;
        target.mTxtLetter = null;
        target.mSideBar = null;
    }
}
