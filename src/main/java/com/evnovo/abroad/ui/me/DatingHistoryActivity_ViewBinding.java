/*
 * Binds the dating history screen. A ViewPager is stored on the activity, two text views are
 * stored and made clickable, and one more view is click-only. All three listeners call the
 * activity's onclick with the tapped view. unbind clears the three activity fields, detaches the
 * three listeners and throws if called a second time.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class DatingHistoryActivity_ViewBinding implements Unbinder {
    private DatingHistoryActivity activity;
    private View txtApplyView;
    private View txtPublishView;
    private View plainClickView;

    @UiThread
    public DatingHistoryActivity_ViewBinding(DatingHistoryActivity activity, View view) {
        this.activity = activity;
        // The pager takes no listener, so finding it and checking its type happen in one step.
        activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.a2_, "field 'mViewPager'", ViewPager.class);
        // For the clickable text views, finding and casting are split. The untyped view is kept
        // here for unbind, and the typed one goes to the activity; castView throws, naming the
        // field, if the type differs.
        View txtApply = Utils.findRequiredView(view, R.id.wz, "field 'mTxtApply' and method 'onclick'");
        activity.mTxtApply = Utils.castView(txtApply, R.id.wz, "field 'mTxtApply'", TextView.class);
        txtApplyView = txtApply;
        txtApply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        View txtPublish = Utils.findRequiredView(view, R.id.a0m, "field 'mTxtPublish' and method 'onclick'");
        activity.mTxtPublish = Utils.castView(txtPublish, R.id.a0m, "field 'mTxtPublish'", TextView.class);
        txtPublishView = txtPublish;
        txtPublish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        // A click-only view; the activity has no field for it.
        plainClickView = Utils.findRequiredView(view, R.id.co, "method 'onclick'");
        plainClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
    }

    @Override
    public final void unbind() {
        DatingHistoryActivity binding = this.activity;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // These lines clear the activity's typed references to the views before the listeners are
        // removed.
        binding.mViewPager = null;
        binding.mTxtApply = null;
        binding.mTxtPublish = null;
        // Removing each listener ends the view's hold on the activity that the anonymous listener
        // captured.
        txtApplyView.setOnClickListener(null);
        this.txtApplyView = null;
        txtPublishView.setOnClickListener(null);
        this.txtPublishView = null;
        plainClickView.setOnClickListener(null);
        this.plainClickView = null;
    }
}
