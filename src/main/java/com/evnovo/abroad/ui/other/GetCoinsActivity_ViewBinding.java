/*
 * Binds an activity's coin-count label and list, and sends clicks on one other view to the
 * activity's onclick. unbind clears the two fields and detaches that listener.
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

public final class GetCoinsActivity_ViewBinding implements Unbinder {
    private GetCoinsActivity target;

    private View clickView;

    @UiThread
    public GetCoinsActivity_ViewBinding(final GetCoinsActivity target, View source) {
        this.target = target;

        // A required lookup throws IllegalStateException naming the field when the id is absent
        // from source, so a layout without it fails at bind time rather than with a later null.
        target.mTxtCoinCnt = Utils.findRequiredViewAsType(source, R.id.xm, "field 'mTxtCoinCnt'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dk, "method 'onclick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GetCoinsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeated unbind hits the null check above and throws.
        this.target = null;

        target.mTxtCoinCnt = null;
        target.mRecyclerView = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
