/*
 * Binds a gift-detail fragment's list, two count labels and an empty-state view, and makes the
 * empty-state view clickable through the fragment's onclick. unbind clears all four fields and
 * removes that listener.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class DetailGiftFragment_ViewBinding implements Unbinder {
    private DetailGiftFragment target;

    private View emptyView;

    @UiThread
    public DetailGiftFragment_ViewBinding(final DetailGiftFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // The empty view is both a field and a click source, so the same View is written to
        // mEmptyView and kept in emptyView for listener removal.
        view = Utils.findRequiredView(source, R.id.e1, "field 'mEmptyView' and method 'onclick'");
        // No castView call is made, so the field takes the plain View as found.
        target.mEmptyView = view;
        emptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.mTxtWealthCnt = Utils.findRequiredViewAsType(source, R.id.a1u, "field 'mTxtWealthCnt'", TextView.class);
        target.mTxtGlamourCnt = Utils.findRequiredViewAsType(source, R.id.yy, "field 'mTxtGlamourCnt'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailGiftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mTxtWealthCnt = null;
        target.mTxtGlamourCnt = null;

        // Done after the fields are cleared; the listener still holds target until it is removed
        // here.
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
