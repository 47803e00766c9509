/*
 * Binds the email-info activity's text and image fields and two click targets to an inflated
 * layout, and undoes the binding in unbind. Both clicks go to target.onclick through debouncing
 * listeners. unbind may run once; a second call throws IllegalStateException.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class EmailInfoActivity_ViewBinding implements Unbinder {
    private EmailInfoActivity target;
    private View viewWj;
    private View viewVs;

    @UiThread
    public EmailInfoActivity_ViewBinding(final EmailInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtEmail = Utils.findRequiredViewAsType(source, R.id.y7, "field 'mTxtEmail'", TextView.class);
        target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.l3, "field 'mImgLogo'", ImageView.class);
        // Kept only as viewWj for unbind; this view has no target field. R.id.wj is also bound in
        // other activities' bindings here, and each binding resolves it against its own source
        // tree.
        view = Utils.findRequiredView(source, R.id.wj, "method 'onclick'");
        viewWj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vs, "method 'onclick'");
        viewVs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public final void unbind() {
        EmailInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTxtEmail = null;
        target.mImgLogo = null;

        // Each listener is detached before its reference is dropped, because the listener holds
        // the activity.
        viewWj.setOnClickListener(null);
        viewWj = null;
        viewVs.setOnClickListener(null);
        viewVs = null;
    }
}
