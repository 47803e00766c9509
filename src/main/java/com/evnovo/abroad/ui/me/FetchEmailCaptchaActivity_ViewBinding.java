/*
 * Binds the email-captcha activity's send action and two other click targets to an inflated
 * layout. All three forward taps to target.onclick through debouncing listeners. unbind may run
 * once: it nulls mTxtActionSend, removes the three listeners and drops the view references.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class FetchEmailCaptchaActivity_ViewBinding implements Unbinder {
    private FetchEmailCaptchaActivity target;
    private View viewTxtActionSend;
    private View viewWj;
    private View viewWk;

    @UiThread
    public FetchEmailCaptchaActivity_ViewBinding(final FetchEmailCaptchaActivity target, View source) {
        this.target = target;

        View view;
        // The send view is both a field and a click target, so it is looked up once, cast to
        // TextView for the field, and kept untyped for unbind.
        view = Utils.findRequiredView(source, R.id.wi, "field 'mTxtActionSend' and method 'onclick'");
        target.mTxtActionSend = Utils.castView(view, R.id.wi, "field 'mTxtActionSend'", TextView.class);
        viewTxtActionSend = view;
        // Because the listener debounces, a quick second tap on send, or on any other debounced
        // view, is dropped until the main thread re-enables clicks, so one tap yields one onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        // The other two views are click-only; their references exist so unbind can detach them.
        view = Utils.findRequiredView(source, R.id.wj, "method 'onclick'");
        viewWj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wk, "method 'onclick'");
        viewWk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public final void unbind() {
        FetchEmailCaptchaActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTxtActionSend = null;

        // Three listeners were set but only one field, so the extra references exist solely for
        // this cleanup.
        viewTxtActionSend.setOnClickListener(null);
        viewTxtActionSend = null;
        viewWj.setOnClickListener(null);
        viewWj = null;
        viewWk.setOnClickListener(null);
        viewWk = null;
    }
}
