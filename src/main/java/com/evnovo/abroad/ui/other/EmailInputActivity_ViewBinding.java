/*
 * Binds an activity's email input field and routes clicks on one more view to the activity's
 * onClick; unbind reverses both steps.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class EmailInputActivity_ViewBinding implements Unbinder {
    private EmailInputActivity target;

    private View clickView;

    @UiThread
    public EmailInputActivity_ViewBinding(final EmailInputActivity target, View source) {
        this.target = target;

        target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.ht, "field 'mEdtEmail'", EditText.class);
        View view;
        // Only the handler is bound for this view, so the binding keeps it in clickView in order
        // to detach it later.
        view = Utils.findRequiredView(source, R.id.wj, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EmailInputActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is cleared before the listener, matching the order used by every unbind in
        // these bindings.
        target.mEdtEmail = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
