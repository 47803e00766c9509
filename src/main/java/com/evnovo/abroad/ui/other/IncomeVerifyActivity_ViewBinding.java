/*
 * Looks up the views of an IncomeVerifyActivity by id in the given root and assigns them to the
 * activity's fields. Only the submit text view gets a click listener, which forwards to the
 * activity's onclick through a debouncing wrapper. unbind nulls every field, removes that listener
 * and throws if called a second time.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class IncomeVerifyActivity_ViewBinding implements Unbinder {
    private IncomeVerifyActivity target;

    /**
     * Held only so unbind can still reach the submit view and detach its listener after the
     * activity's field has been nulled.
     */
    private View submitView;

    @UiThread
    public IncomeVerifyActivity_ViewBinding(final IncomeVerifyActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtIndicatorS1 = Utils.findRequiredViewAsType(source, R.id.a0r, "field 'mTxtIndicatorS1'", TextView.class);
        // One lookup serves both the field and the listener; castView then checks that the found
        // view really is a TextView.
        view = Utils.findRequiredView(source, R.id.wj, "field 'mTxtSubmit' and method 'onclick'");
        target.mTxtSubmit = Utils.castView(view, R.id.wj, "field 'mTxtSubmit'", TextView.class);
        submitView = view;
        // Rapid repeated taps on submit are collapsed by the debouncing listener, so onclick runs
        // once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.mTxtIndicatorS2 = Utils.findRequiredViewAsType(source, R.id.a0s, "field 'mTxtIndicatorS2'", TextView.class);
        target.mImgBg = Utils.findRequiredViewAsType(source, R.id.k0, "field 'mImgBg'", ImageView.class);
        target.mContainerIndicator = Utils.findRequiredViewAsType(source, R.id.eb, "field 'mContainerIndicator'", LinearLayout.class);
        target.mFunContainer = Utils.findRequiredViewAsType(source, R.id.dt, "field 'mFunContainer'", ViewFlipper.class);
    }

    @Override
    public void unbind() {
        IncomeVerifyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTxtIndicatorS1 = null;
        target.mTxtSubmit = null;
        target.mTxtIndicatorS2 = null;
        target.mImgBg = null;
        target.mContainerIndicator = null;
        target.mFunContainer = null;

        // By this point the activity field is already null, so submitView is the remaining handle
        // used to remove the listener.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
