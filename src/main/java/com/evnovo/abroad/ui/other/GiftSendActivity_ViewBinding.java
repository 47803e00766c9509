/*
 * Connects a GiftSendActivity to its inflated layout. The constructor looks up each required view
 * in source by id and stores it in the activity's fields. It also attaches debounced click
 * listeners to two views, and both listeners forward to the activity's onclick. unbind reverses
 * this by nulling the activity fields and detaching both listeners; it must come after the
 * constructor and may run only once.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class GiftSendActivity_ViewBinding implements Unbinder {
    private GiftSendActivity target;

    /**
     * Kept so unbind can remove this view's listener; the same view is also handed to the activity
     * as mContainerGiftSend.
     */
    private View containerGiftSendView;

    /**
     * This clickable view has no activity field, so this reference is the only way unbind can
     * reach it to detach its listener.
     */
    private View clickView;

    @UiThread
    public GiftSendActivity_ViewBinding(final GiftSendActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or holds a view of another type; the
        // quoted text only names the member in that error message.
        target.mImageAnimLight = Utils.findRequiredViewAsType(source, R.id.kv, "field 'mImageAnimLight'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.tu, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.e3, "field 'mContainerGiftSend' and method 'onclick'");
        target.mContainerGiftSend = Utils.castView(view, R.id.e3, "field 'mContainerGiftSend'", RelativeLayout.class);
        containerGiftSendView = view;
        // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
        // pending, so a fast double tap calls onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.mBg = Utils.findRequiredView(source, R.id.ao, "field 'mBg'");
        target.mImageGift = Utils.findRequiredViewAsType(source, R.id.ks, "field 'mImageGift'", ImageView.class);
        target.mTxtGiftCnt = Utils.findRequiredViewAsType(source, R.id.yx, "field 'mTxtGiftCnt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zk, "method 'onclick'");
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
        GiftSendActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of detaching listeners from views whose
            // references are already gone.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mImageAnimLight = null;
        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
        target.mContainerGiftSend = null;
        target.mBg = null;
        target.mImageGift = null;
        target.mTxtGiftCnt = null;

        containerGiftSendView.setOnClickListener(null);
        containerGiftSendView = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
