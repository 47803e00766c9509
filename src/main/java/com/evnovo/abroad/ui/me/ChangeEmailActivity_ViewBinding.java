/*
 * Sends clicks on one view into the change-email activity's onclick; no view is stored on the
 * activity.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class ChangeEmailActivity_ViewBinding implements Unbinder {
    private ChangeEmailActivity activity;
    private View clickView;

    @UiThread
    public ChangeEmailActivity_ViewBinding(ChangeEmailActivity activity, View view) {
        this.activity = activity;
        clickView = Utils.findRequiredView(view, R.id.wj, "method 'onclick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
    }

    @Override
    public final void unbind() {
        // The field is checked directly, with no local copy, because there are no activity fields
        // to clear afterwards; a second call still throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
