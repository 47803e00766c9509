/*
 * Binds the account screen. One view is stored on the activity as mContainerVerifyEmail and is
 * also made clickable, and three more views are click-only. All four send their clicks into the
 * activity's onclick, so the view passed in is the only thing that tells them apart. Each
 * clickable view is kept here so unbind can remove its listener. unbind clears the activity's
 * field first and then detaches all four listeners; calling it twice throws.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class AccountActivity_ViewBinding implements Unbinder {
    private AccountActivity activity;
    private View containerVerifyEmailView;
    private View secondClickView;
    private View thirdClickView;
    private View fourthClickView;

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity activity, View view) {
        this.activity = activity;
        // The description names both the field and the method, so a missing id reports both uses
        // in the exception message.
        View containerVerifyEmail = Utils.findRequiredView(view, R.id.gk, "field 'mContainerVerifyEmail' and method 'onclick'");
        // The activity field is a plain View, so no cast step is needed before storing it.
        activity.mContainerVerifyEmail = containerVerifyEmail;
        containerVerifyEmailView = containerVerifyEmail;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable task has run on the main thread, across every view using this listener type,
        // so a fast double tap reaches onclick once.
        containerVerifyEmail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        secondClickView = Utils.findRequiredView(view, R.id.dm, "method 'onclick'");
        secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        thirdClickView = Utils.findRequiredView(view, R.id.fs, "method 'onclick'");
        thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        fourthClickView = Utils.findRequiredView(view, R.id.dh, "method 'onclick'");
        fourthClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
    }

    @Override
    public final void unbind() {
        AccountActivity binding = this.activity;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first makes any later unbind call stop at the guard above.
        this.activity = null;
        binding.mContainerVerifyEmail = null;
        containerVerifyEmailView.setOnClickListener(null);
        containerVerifyEmailView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
        thirdClickView.setOnClickListener(null);
        thirdClickView = null;
        fourthClickView.setOnClickListener(null);
        fourthClickView = null;
    }
}
