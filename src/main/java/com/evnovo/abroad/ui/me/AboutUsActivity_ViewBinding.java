/*
 * Wires the about screen's views to its activity. The constructor stores one ImageView on the
 * activity as mImgBg, then finds three more views by id and sends every click on them to the
 * activity's single onclick method. Those three views are also held in fields here, only so that
 * unbind can later detach their listeners. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity activity;
    private View firstClickView;
    private View secondClickView;
    private View thirdClickView;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is missing from the layout or the view found is
        // not an ImageView, so a mismatch fails at bind time rather than at first use.
        activity.mImgBg = Utils.findRequiredViewAsType(view, R.id.k0, "field 'mImgBg'", ImageView.class);
        firstClickView = Utils.findRequiredView(view, R.id.wa, "method 'onclick'");
        firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        secondClickView = Utils.findRequiredView(view, R.id.wl, "method 'onclick'");
        secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        thirdClickView = Utils.findRequiredView(view, R.id.l3, "method 'onclick'");
        thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
    }

    @Override
    public final void unbind() {
        AboutUsActivity binding = this.activity;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        binding.mImgBg = null;
        // The listener captures the constructor's activity parameter, not this field, so only
        // removing the listener stops the view from keeping the activity reachable.
        firstClickView.setOnClickListener(null);
        this.firstClickView = null;
        secondClickView.setOnClickListener(null);
        this.secondClickView = null;
        thirdClickView.setOnClickListener(null);
        this.thirdClickView = null;
    }
}
