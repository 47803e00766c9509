/*
 * Fills seven view fields on a verification entry activity and sends clicks from four views to the
 * activity's onClick; three of those views are also stored as fields. Any missing id or wrong type
 * throws during construction, which stops the remaining lookups. unbind clears the seven fields
 * first and then strips the four listeners.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class BeautyVerifyEntranceActivity_ViewBinding implements Unbinder {
    private BeautyVerifyEntranceActivity target;

    /**
     * These views are kept only so unbind can remove their listeners; clickView has no matching
     * field on the activity.
     */
    private View verifyView;
    private View revealVerifyView;
    private View hideVerifyView;
    private View clickView;

    @UiThread
    public BeautyVerifyEntranceActivity_ViewBinding(final BeautyVerifyEntranceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ws, "field 'mTxtActionVerify' and method 'onClick'");
        target.mTxtActionVerify = Utils.castView(view, R.id.ws, "field 'mTxtActionVerify'", TextView.class);
        verifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wh, "field 'mTxtActionRevealVerify' and method 'onClick'");
        target.mTxtActionRevealVerify = Utils.castView(view, R.id.wh, "field 'mTxtActionRevealVerify'", TextView.class);
        revealVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Unlike the other action labels, mTxtActionReVerify gets no listener here, so its taps
        // are not routed to onClick by this binding.
        target.mTxtActionReVerify = Utils.findRequiredViewAsType(source, R.id.we, "field 'mTxtActionReVerify'", TextView.class);
        target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.jy, "field 'mImgAvatar'", ImageView.class);
        // Bound as a plain View, so any view class at that id is accepted.
        target.mContainerPeding = Utils.findRequiredView(source, R.id.f0, "field 'mContainerPeding'");
        view = Utils.findRequiredView(source, R.id.w2, "field 'mTxtActionHideVerfify' and method 'onClick'");
        target.mTxtActionHideVerfify = Utils.castView(view, R.id.w2, "field 'mTxtActionHideVerfify'", TextView.class);
        hideVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mImgVerify = Utils.findRequiredViewAsType(source, R.id.lj, "field 'mImgVerify'", ImageView.class);
        // This view binds only the method, so its one reference lives in clickView.
        view = Utils.findRequiredView(source, R.id.wv, "method 'onClick'");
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
        BeautyVerifyEntranceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtActionVerify = null;
        target.mTxtActionRevealVerify = null;
        target.mTxtActionReVerify = null;
        target.mImgAvatar = null;
        target.mContainerPeding = null;
        target.mTxtActionHideVerfify = null;
        target.mImgVerify = null;

        // Listeners go last; each one captured target, so removing them ends the views' hold on
        // the activity.
        verifyView.setOnClickListener(null);
        verifyView = null;
        revealVerifyView.setOnClickListener(null);
        revealVerifyView = null;
        hideVerifyView.setOnClickListener(null);
        hideVerifyView = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
