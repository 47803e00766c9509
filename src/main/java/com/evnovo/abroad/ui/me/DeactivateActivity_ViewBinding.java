/*
 * Binds the deactivation screen. One TextView is stored on the activity as mTxtAutoLink, and two
 * other views send their clicks to the activity's onclick. unbind clears the text field, removes
 * both listeners and throws if called again.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class DeactivateActivity_ViewBinding implements Unbinder {
    private DeactivateActivity activity;
    private View firstClickView;
    private View secondClickView;

    @UiThread
    public DeactivateActivity_ViewBinding(DeactivateActivity activity, View view) {
        this.activity = activity;
        // This view is only stored, with no listener attached here.
        activity.mTxtAutoLink = Utils.findRequiredViewAsType(view, R.id.vn, "field 'mTxtAutoLink'", TextView.class);
        // The change-email and deactivate-reason bindings also look up this id constant, but each
        // search stays inside its own layout's root view.
        firstClickView = Utils.findRequiredView(view, R.id.wj, "method 'onclick'");
        firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        secondClickView = Utils.findRequiredView(view, R.id.w0, "method 'onclick'");
        secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
    }

    @Override
    public final void unbind() {
        DeactivateActivity binding = this.activity;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // The text view has no listener to remove, so nulling the field is its whole cleanup.
        binding.mTxtAutoLink = null;
        // Each listener captured the activity in the constructor, so it must be detached for the
        // view to stop referencing the activity.
        firstClickView.setOnClickListener(null);
        this.firstClickView = null;
        secondClickView.setOnClickListener(null);
        this.secondClickView = null;
    }
}
