/*
 * Gives a web-page activity its swipe-refresh container and WebView from the inflated layout and
 * clears both fields on unbind. No listeners are attached, so unbind only has fields to null.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class AgentWebActivity_ViewBinding implements Unbinder {
    private AgentWebActivity target;

    @UiThread
    public AgentWebActivity_ViewBinding(AgentWebActivity target, View source) {
        this.target = target;

        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.tu, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.h0, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        AgentWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw at the check above.
        this.target = null;

        target.mSwipeRefresh = null;
        target.mWebView = null;
    }
}
