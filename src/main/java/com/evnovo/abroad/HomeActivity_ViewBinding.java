/*
 * Links HomeActivity to its layout: the constructor finds the view with id R.id.ar inside the
 * given root and stores it as a BottomContainer in mBottomContainer. unbind() clears that field
 * and the target.
 */
package com.evnovo.abroad;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnovo.abroad.widget.BottomContainer;

import xy.yj.appchina.R;

public final class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View view) {
        this.target = target;

        target.mBottomContainer = Utils.findRequiredViewAsType(view, R.id.ar, "field 'mBottomContainer'", BottomContainer.class);
    }

    @Override
    public final void unbind() {
        HomeActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws rather than passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBottomContainer = null;
    }
}
