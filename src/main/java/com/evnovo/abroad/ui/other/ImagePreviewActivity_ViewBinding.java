/*
 * Binds an ImagePreviewActivity's progress bar and view pager from the given layout root into its
 * fields, and clears them again on unbind.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class ImagePreviewActivity_ViewBinding implements Unbinder {
    private ImagePreviewActivity target;

    @UiThread
    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from source or holds a view of another type, so the
        // layout must contain both.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.rw, "field 'mProgressBar'", ProgressBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.a2_, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ImagePreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulled before the fields so a repeated unbind hits the exception above.
        this.target = null;

        target.mProgressBar = null;
        target.mViewPager = null;
    }
}
