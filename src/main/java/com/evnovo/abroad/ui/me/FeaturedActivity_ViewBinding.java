/*
 * Binds the featured activity's countdown text fields, four numbered sets of coin title, off and
 * desc text fields, two container views and four click targets to an inflated layout. The click
 * targets forward to target.onClick, with a capital C, unlike the other bindings in this package,
 * which call onclick. unbind clears the eighteen target fields and the four listeners, and throws
 * if called a second time.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class FeaturedActivity_ViewBinding implements Unbinder {
    private FeaturedActivity target;
    private View viewEw;
    private View viewEx;
    private View viewEy;
    private View viewEz;

    @UiThread
    public FeaturedActivity_ViewBinding(final FeaturedActivity target, View source) {
        this.target = target;

        View view;
        // The numbered fields are not bound in index order. Each lookup is independent, so the
        // order only affects which missing id is reported first.
        target.mTxtDays = Utils.findRequiredViewAsType(source, R.id.xy, "field 'mTxtDays'", TextView.class);
        target.mTxtFeaturedCoinTitle_1 = Utils.findRequiredViewAsType(source, R.id.yo, "field 'mTxtFeaturedCoinTitle_1'", TextView.class);
        target.mTxtFeaturedCoinTitle_2 = Utils.findRequiredViewAsType(source, R.id.yp, "field 'mTxtFeaturedCoinTitle_2'", TextView.class);
        target.mTxtFeaturedCoinOff_1 = Utils.findRequiredViewAsType(source, R.id.yj, "field 'mTxtFeaturedCoinOff_1'", TextView.class);
        target.mTxtFeaturedCoinDesc_2 = Utils.findRequiredViewAsType(source, R.id.yf, "field 'mTxtFeaturedCoinDesc_2'", TextView.class);
        target.mTxtFeaturedCoinOff_3 = Utils.findRequiredViewAsType(source, R.id.yl, "field 'mTxtFeaturedCoinOff_3'", TextView.class);
        // Looked up with findRequiredView and no class, so the field is typed View and accepts any
        // view type found under R.id.dp; only a missing id fails here.
        target.mContainerExpired = Utils.findRequiredView(source, R.id.dp, "field 'mContainerExpired'");
        target.mTxtHours = Utils.findRequiredViewAsType(source, R.id.z6, "field 'mTxtHours'", TextView.class);
        // Same untyped lookup as mContainerExpired: only the id's presence is checked.
        target.mContainerProducts = Utils.findRequiredView(source, R.id.f_, "field 'mContainerProducts'");
        // The four sets run from index 0 to 3, each spread over three ids. For example, index 0
        // takes its title from R.id.yn, its off text from R.id.yi and its desc from R.id.yd.
        target.mTxtFeaturedCoinOff_0 = Utils.findRequiredViewAsType(source, R.id.yi, "field 'mTxtFeaturedCoinOff_0'", TextView.class);
        target.mTxtMins = Utils.findRequiredViewAsType(source, R.id.zw, "field 'mTxtMins'", TextView.class);
        target.mTxtFeaturedCoinOff_2 = Utils.findRequiredViewAsType(source, R.id.yk, "field 'mTxtFeaturedCoinOff_2'", TextView.class);
        target.mTxtFeaturedCoinDesc_1 = Utils.findRequiredViewAsType(source, R.id.ye, "field 'mTxtFeaturedCoinDesc_1'", TextView.class);
        target.mTxtFeaturedCoinDesc_3 = Utils.findRequiredViewAsType(source, R.id.yg, "field 'mTxtFeaturedCoinDesc_3'", TextView.class);
        target.mTxtFeaturedCoinTitle_0 = Utils.findRequiredViewAsType(source, R.id.yn, "field 'mTxtFeaturedCoinTitle_0'", TextView.class);
        target.mTxtFeaturedCoinDesc_0 = Utils.findRequiredViewAsType(source, R.id.yd, "field 'mTxtFeaturedCoinDesc_0'", TextView.class);
        target.mTxtSeconds = Utils.findRequiredViewAsType(source, R.id.a0t, "field 'mTxtSeconds'", TextView.class);
        target.mTxtFeaturedCoinTitle_3 = Utils.findRequiredViewAsType(source, R.id.yq, "field 'mTxtFeaturedCoinTitle_3'", TextView.class);
        // Four click-only views. Each keeps a reference here for unbind and has no target field.
        view = Utils.findRequiredView(source, R.id.ew, "method 'onClick'");
        viewEw = view;
        // The debouncing listener drops a second tap on any debounced view until its posted
        // re-enable runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                // All four views route to one onClick, which receives the tapped view and has only
                // that argument to tell them apart.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ex, "method 'onClick'");
        viewEx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ey, "method 'onClick'");
        viewEy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ez, "method 'onClick'");
        viewEz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the constructor's work and throws IllegalStateException if the bindings were
     * already cleared.
     */
    @Override
    public final void unbind() {
        FeaturedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the same eighteen fields the constructor set, including the two untyped
        // containers.
        target.mTxtDays = null;
        target.mTxtFeaturedCoinTitle_1 = null;
        target.mTxtFeaturedCoinTitle_2 = null;
        target.mTxtFeaturedCoinOff_1 = null;
        target.mTxtFeaturedCoinDesc_2 = null;
        target.mTxtFeaturedCoinOff_3 = null;
        target.mContainerExpired = null;
        target.mTxtHours = null;
        target.mContainerProducts = null;
        target.mTxtFeaturedCoinOff_0 = null;
        target.mTxtMins = null;
        target.mTxtFeaturedCoinOff_2 = null;
        target.mTxtFeaturedCoinDesc_1 = null;
        target.mTxtFeaturedCoinDesc_3 = null;
        target.mTxtFeaturedCoinTitle_0 = null;
        target.mTxtFeaturedCoinDesc_0 = null;
        target.mTxtSeconds = null;
        target.mTxtFeaturedCoinTitle_3 = null;

        // Listeners are detached so the captured target is no longer reachable from these views.
        viewEw.setOnClickListener(null);
        viewEw = null;
        viewEx.setOnClickListener(null);
        viewEx = null;
        viewEy.setOnClickListener(null);
        viewEy = null;
        viewEz.setOnClickListener(null);
        viewEz = null;
    }
}
