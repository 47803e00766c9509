/*
 * Binds a dialog's negative and positive text actions, background image and content text. Both
 * actions go to the dialog's onClick together with the tapped view, so one method serves the two
 * buttons. unbind clears the four fields before removing the two listeners.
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

public final class ExitWithAdDialog_ViewBinding implements Unbinder {
    private ExitWithAdDialog target;

    private View negativeView;
    private View positiveView;

    @UiThread
    public ExitWithAdDialog_ViewBinding(final ExitWithAdDialog target, View source) {
        this.target = target;

        View view;
        // The negative action is looked up once and used twice: cast for the field, and raw for
        // the listener and for negativeView.
        view = Utils.findRequiredView(source, R.id.a06, "field 'mTxtNegative' and method 'onClick'");
        target.mTxtNegative = Utils.castView(view, R.id.a06, "field 'mTxtNegative'", TextView.class);
        negativeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.a0g, "field 'mTxtPositive' and method 'onClick'");
        target.mTxtPositive = Utils.castView(view, R.id.a0g, "field 'mTxtPositive'", TextView.class);
        positiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The image and the content text are plain fields with no listener.
        target.mImgBackground = Utils.findRequiredViewAsType(source, R.id.jv, "field 'mImgBackground'", ImageView.class);
        target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.xq, "field 'mTxtContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ExitWithAdDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtNegative = null;
        target.mTxtPositive = null;
        target.mImgBackground = null;
        target.mTxtContent = null;

        // Each listener captured target, so detaching it drops the views' reference to the dialog.
        negativeView.setOnClickListener(null);
        negativeView = null;
        positiveView.setOnClickListener(null);
        positiveView = null;
    }
}
