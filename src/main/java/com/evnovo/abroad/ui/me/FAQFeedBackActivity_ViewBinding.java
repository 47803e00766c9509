/*
 * Binds the FAQ and feedback activity's WebView, its SwipeRefreshLayout and one click target to an
 * inflated layout. unbind clears them again and may run only once.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class FAQFeedBackActivity_ViewBinding implements Unbinder {
    private FAQFeedBackActivity target;
    private View viewWj;

    @UiThread
    public FAQFeedBackActivity_ViewBinding(final FAQFeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.a2f, "field 'mWebView'", WebView.class);
        // The layout is only found and cast here; this class sets no refresh listener on it.
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.tu, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.wj, "method 'onclick'");
        // Only this untyped reference is kept, and it exists so unbind can remove the listener.
        viewWj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public final void unbind() {
        FAQFeedBackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
        target.mSwipeRefresh = null;

        // The listener captured target, so it is removed before viewWj is dropped.
        viewWj.setOnClickListener(null);
        viewWj = null;
    }
}
