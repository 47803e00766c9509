/*
 * Attaches a debounced click handler to one view of a verification activity and removes it on
 * unbind; the activity receives no view fields.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class BeautyVerifyActivity_ViewBinding implements Unbinder {
    private BeautyVerifyActivity target;

    private View clickView;

    @UiThread
    public BeautyVerifyActivity_ViewBinding(final BeautyVerifyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.wj, "method 'onclick'");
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
        // Here the field itself is checked and cleared, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the listener is all the cleanup needed, since nothing was written into the
        // activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
