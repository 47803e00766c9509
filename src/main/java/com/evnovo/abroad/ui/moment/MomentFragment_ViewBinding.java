/*
 * Binds a fragment's content container, pager and filter icon, and routes clicks on two further
 * views to the fragment's onclick. Those two views have no field on the fragment, so this class
 * keeps them itself. That lets unbind detach their listeners after clearing the fragment's three
 * fields.
 */
package com.evnovo.abroad.ui.moment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class MomentFragment_ViewBinding implements Unbinder {
    private MomentFragment target;

    private View firstClickView;
    private View secondClickView;

    @UiThread
    public MomentFragment_ViewBinding(final MomentFragment target, View source) {
        this.target = target;

        // findRequiredView without a type returns a plain View, so mContent accepts any view class
        // at that id.
        target.mContent = Utils.findRequiredView(source, R.id.dd, "field 'mContent'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.a2_, "field 'mViewPager'", ViewPager.class);
        target.mImgFilter = Utils.findRequiredViewAsType(source, R.id.km, "field 'mImgFilter'", ImageView.class);
        View view;
        // Only a method is bound here, so the view goes into firstClickView rather than onto the
        // fragment.
        view = Utils.findRequiredView(source, R.id.cx, "method 'onclick'");
        firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ds, "method 'onclick'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MomentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mViewPager = null;
        target.mImgFilter = null;

        // Both fields were set in the constructor, so they are non-null here whenever construction
        // completed.
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
    }
}
