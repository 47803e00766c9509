/*
 * Binds the contact selection screen. Eight checkboxes, one per contact channel, are stored on the
 * activity and are also made clickable, and eight more views are click-only. Each of the sixteen
 * listeners calls the same onclick on the activity, so the clicked view it passes in is the only
 * thing that tells a checkbox tap from a plain button. Every clickable view is also kept in a
 * field here, because unbind needs it to detach the listener. unbind clears the eight checkbox
 * fields on the activity, then removes all sixteen listeners, and it throws if run twice.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class ContactSelectActivity_ViewBinding implements Unbinder {
    private ContactSelectActivity activity;
    /**
     * Untyped handles of the eight checkboxes, kept apart from the typed fields on the activity so
     * that unbind can still reach them after those fields are cleared.
     */
    private View boxWechatView;
    private View boxKikView;
    private View boxInstagramView;
    private View boxEmailView;
    private View boxPhoneView;
    private View boxSkypeView;
    private View boxSnapchatView;
    private View boxQQView;
    /**
     * Click-only views with no matching activity field; these fields are the binding's only
     * references to them.
     */
    private View firstPlainView;
    private View secondPlainView;
    private View thirdPlainView;
    private View fourthPlainView;
    private View fifthPlainView;
    private View sixthPlainView;
    private View seventhPlainView;
    private View eighthPlainView;

    @UiThread
    public ContactSelectActivity_ViewBinding(ContactSelectActivity activity, View view) {
        this.activity = activity;
        // The view is fetched once as a plain View and cast in the next step, so one instance
        // backs both the typed field and the listener.
        View boxWechat = Utils.findRequiredView(view, R.id.b6, "field 'mBoxWechat' and method 'onclick'");
        // castView throws, with the field name in its message, if the view at this id is not an
        // AppCompatCheckBox, so a layout mismatch surfaces at bind time.
        activity.mBoxWechat = Utils.castView(boxWechat, R.id.b6, "field 'mBoxWechat'", AppCompatCheckBox.class);
        boxWechatView = boxWechat;
        // A checkbox toggles its own checked state before it calls its click listener, so onclick
        // reads the new state.
        boxWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        // The same find, cast, store and listen sequence repeats for each box. If any lookup
        // throws, the constructor stops there and no view after it is bound.
        View boxKik = Utils.findRequiredView(view, R.id.b1, "field 'mBoxKik' and method 'onclick'");
        activity.mBoxKik = Utils.castView(boxKik, R.id.b1, "field 'mBoxKik'", AppCompatCheckBox.class);
        boxKikView = boxKik;
        boxKik.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        View boxInstagram = Utils.findRequiredView(view, R.id.b0, "field 'mBoxInstagram' and method 'onclick'");
        activity.mBoxInstagram = Utils.castView(boxInstagram, R.id.b0, "field 'mBoxInstagram'", AppCompatCheckBox.class);
        boxInstagramView = boxInstagram;
        boxInstagram.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        View boxEmail = Utils.findRequiredView(view, R.id.az, "field 'mBoxEmail' and method 'onclick'");
        activity.mBoxEmail = Utils.castView(boxEmail, R.id.az, "field 'mBoxEmail'", AppCompatCheckBox.class);
        boxEmailView = boxEmail;
        boxEmail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        View boxPhone = Utils.findRequiredView(view, R.id.b2, "field 'mBoxPhone' and method 'onclick'");
        activity.mBoxPhone = Utils.castView(boxPhone, R.id.b2, "field 'mBoxPhone'", AppCompatCheckBox.class);
        boxPhoneView = boxPhone;
        boxPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        View boxSkype = Utils.findRequiredView(view, R.id.b4, "field 'mBoxSkype' and method 'onclick'");
        activity.mBoxSkype = Utils.castView(boxSkype, R.id.b4, "field 'mBoxSkype'", AppCompatCheckBox.class);
        boxSkypeView = boxSkype;
        boxSkype.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        View boxSnapchat = Utils.findRequiredView(view, R.id.b5, "field 'mBoxSnapchat' and method 'onclick'");
        activity.mBoxSnapchat = Utils.castView(boxSnapchat, R.id.b5, "field 'mBoxSnapchat'", AppCompatCheckBox.class);
        boxSnapchatView = boxSnapchat;
        boxSnapchat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        View boxQQ = Utils.findRequiredView(view, R.id.b3, "field 'mBoxQQ' and method 'onclick'");
        activity.mBoxQQ = Utils.castView(boxQQ, R.id.b3, "field 'mBoxQQ'", AppCompatCheckBox.class);
        boxQQView = boxQQ;
        boxQQ.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        // From here on the views are bound only for clicks. The activity holds no field for them
        // and can recognise them only by the view passed to onclick.
        firstPlainView = Utils.findRequiredView(view, R.id.f1, "method 'onclick'");
        firstPlainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        // The account binding binds the same id constant, but each binding searches only under its
        // own root view, so the two lookups never meet.
        secondPlainView = Utils.findRequiredView(view, R.id.dm, "method 'onclick'");
        secondPlainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        thirdPlainView = Utils.findRequiredView(view, R.id.ed, "method 'onclick'");
        thirdPlainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        fourthPlainView = Utils.findRequiredView(view, R.id.eg, "method 'onclick'");
        fourthPlainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        fifthPlainView = Utils.findRequiredView(view, R.id.g3, "method 'onclick'");
        fifthPlainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        sixthPlainView = Utils.findRequiredView(view, R.id.g0, "method 'onclick'");
        sixthPlainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        seventhPlainView = Utils.findRequiredView(view, R.id.gq, "method 'onclick'");
        seventhPlainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        eighthPlainView = Utils.findRequiredView(view, R.id.fd, "method 'onclick'");
        eighthPlainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
    }

    @Override
    public final void unbind() {
        // Copying the field to a local lets the method null the field first and still clear the
        // activity's fields through the local.
        ContactSelectActivity binding = this.activity;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once this is null, any later unbind call stops at the guard above.
        this.activity = null;
        // This drops the activity's references to the checkboxes, so the activity no longer holds
        // the view tree through them.
        binding.mBoxWechat = null;
        binding.mBoxKik = null;
        binding.mBoxInstagram = null;
        binding.mBoxEmail = null;
        binding.mBoxPhone = null;
        binding.mBoxSkype = null;
        binding.mBoxSnapchat = null;
        binding.mBoxQQ = null;
        // Each listener captures the constructor's activity parameter, so a view keeps the
        // activity reachable until its listener is removed. Nulling the handle afterwards drops
        // this binding's own hold on the view.
        boxWechatView.setOnClickListener(null);
        boxWechatView = null;
        boxKikView.setOnClickListener(null);
        boxKikView = null;
        boxInstagramView.setOnClickListener(null);
        boxInstagramView = null;
        boxEmailView.setOnClickListener(null);
        boxEmailView = null;
        boxPhoneView.setOnClickListener(null);
        boxPhoneView = null;
        boxSkypeView.setOnClickListener(null);
        boxSkypeView = null;
        boxSnapchatView.setOnClickListener(null);
        boxSnapchatView = null;
        boxQQView.setOnClickListener(null);
        boxQQView = null;
        // The plain click views get the same treatment, though they have no activity field to
        // clear.
        firstPlainView.setOnClickListener(null);
        firstPlainView = null;
        secondPlainView.setOnClickListener(null);
        secondPlainView = null;
        thirdPlainView.setOnClickListener(null);
        thirdPlainView = null;
        fourthPlainView.setOnClickListener(null);
        fourthPlainView = null;
        fifthPlainView.setOnClickListener(null);
        fifthPlainView = null;
        sixthPlainView.setOnClickListener(null);
        sixthPlainView = null;
        seventhPlainView.setOnClickListener(null);
        seventhPlainView = null;
        eighthPlainView.setOnClickListener(null);
        eighthPlainView = null;
    }
}
