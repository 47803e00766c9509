/*
 * Binds a dialog's title and content text and forwards clicks from two views to the dialog's
 * onclick. The binding keeps those two views itself so unbind can detach them after clearing the
 * dialog's fields.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class BindPhoneDialog_ViewBinding implements Unbinder {
    private BindPhoneDialog target;

    private View firstClickView;
    private View secondClickView;

    @UiThread
    public BindPhoneDialog_ViewBinding(final BindPhoneDialog target, View source) {
        this.target = target;

        target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.xq, "field 'mTxtContent'", TextView.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.a18, "field 'mTxtTitle'", TextView.class);
        View view;
        // Both click views share one handler and pass themselves in, which lets that handler tell
        // which of the two was tapped.
        view = Utils.findRequiredView(source, R.id.a6, "method 'onclick'");
        firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // Neither clickable view becomes a field on the dialog; the binding holds the only
        // reference it needs for cleanup.
        view = Utils.findRequiredView(source, R.id.u, "method 'onclick'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is cleared, any later unbind throws IllegalStateException.
        this.target = null;

        target.mTxtContent = null;
        target.mTxtTitle = null;

        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
    }
}
