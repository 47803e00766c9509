/*
 * Connects a LocationSelectedV2Activity to its layout. A list, a text field and a map view are
 * stored in the activity's fields, and two more views get debounced listeners that both call the
 * activity's onClick, which receives the tapped view to tell them apart. unbind clears the fields
 * and both listeners, and throws if repeated.
 */
package com.evnovo.abroad.ui.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tencentmap.mapsdk.map.MapView;

import xy.yj.appchina.R;

public final class LocationSelectedV2Activity_ViewBinding implements Unbinder {
    private LocationSelectedV2Activity target;

    /**
     * The two clickable views have no activity fields; these references let unbind remove their
     * listeners.
     */
    private View firstClickView;

    private View secondClickView;

    @UiThread
    public LocationSelectedV2Activity_ViewBinding(final LocationSelectedV2Activity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s8, "field 'mRecyclerView'", RecyclerView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.hw, "field 'mEditText'", EditText.class);
        // The view under this id must be the map library's MapView; any other type throws here.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.ni, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.f6, "method 'onClick'");
        firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The local view variable is reused, so after this point the first clickable view is
        // reachable only through firstClickView.
        view = Utils.findRequiredView(source, R.id.d2, "method 'onClick'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LocationSelectedV2Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRecyclerView = null;
        target.mEditText = null;
        target.mMapView = null;

        // Listeners are detached so the views no longer call back into the unbound activity.
        firstClickView.setOnClickListener(null);
        firstClickView = null;

        secondClickView.setOnClickListener(null);
        secondClickView = null;
    }
}
