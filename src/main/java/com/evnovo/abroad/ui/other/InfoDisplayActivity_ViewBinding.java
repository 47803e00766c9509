/*
 * Binds the single web view of an InfoDisplayActivity from the given root and nulls it on unbind.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnovo.abroad.widget.ProgressWebView;

import xy.yj.appchina.R;

public class InfoDisplayActivity_ViewBinding implements Unbinder {
    private InfoDisplayActivity target;

    @UiThread
    public InfoDisplayActivity_ViewBinding(InfoDisplayActivity target, View source) {
        this.target = target;

        // Throws if id h0 is missing from source or is not a ProgressWebView.
        target.mCvWebView = Utils.findRequiredViewAsType(source, R.id.h0, "field 'mCvWebView'", ProgressWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoDisplayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mCvWebView = null;
    }
}
