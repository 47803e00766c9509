/*
 * Attaches an IncomeVerifyEntranceActivity to its layout. Three views go into the activity's
 * fields, and two views get debounced click listeners that both call the activity's onclick, which
 * tells them apart by the view passed in. unbind nulls the fields, detaches both listeners and may
 * only run once.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class IncomeVerifyEntranceActivity_ViewBinding implements Unbinder {
    private IncomeVerifyEntranceActivity target;

    private View actionVerifyView;

    /**
     * The second clickable view has no activity field; this reference exists only so unbind can
     * detach its listener.
     */
    private View clickView;

    @UiThread
    public IncomeVerifyEntranceActivity_ViewBinding(final IncomeVerifyEntranceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ws, "field 'mTxtActionVerify' and method 'onclick'");
        // Stored as a plain View with no type check, unlike the avatar lookup below, which
        // requires an ImageView.
        target.mTxtActionVerify = view;
        actionVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.mContainerPending = Utils.findRequiredView(source, R.id.f0, "field 'mContainerPending'");
        target.mImagAvatar = Utils.findRequiredViewAsType(source, R.id.jy, "field 'mImagAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.wv, "method 'onclick'");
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
        IncomeVerifyEntranceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTxtActionVerify = null;
        target.mContainerPending = null;
        target.mImagAvatar = null;

        actionVerifyView.setOnClickListener(null);
        actionVerifyView = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
