/*
 * Connects a filter screen's distance labels, range seek bar and six clickable text options to the
 * activity, sending every click on those six to the activity's single onclick method. The
 * constructor must run on the UI thread once the layout exists, because each lookup throws if an
 * id is missing from source or has the wrong type. unbind reverses the work: it clears the nine
 * fields on the activity, then detaches each listener so the views no longer point back at the
 * activity.
 */
package com.evnovo.abroad.ui.moment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnovo.abroad.widget.RangeSeekBar;

import xy.yj.appchina.R;

public final class MomentFilterActivity_ViewBinding implements Unbinder {
    private MomentFilterActivity target;

    /**
     * Each clickable view is also kept here because unbind must still reach it to remove its
     * listener after the activity's own fields are nulled.
     */
    private View browsingDaddyView;
    private View browsingAllView;
    private View actionAllView;
    private View browsingBabyView;
    private View actionMaleView;
    private View actionFemaleView;

    @UiThread
    public MomentFilterActivity_ViewBinding(final MomentFilterActivity target, View source) {
        this.target = target;

        // The quoted text only feeds the exception message if the lookup fails; it names the field
        // so the error points at the right member.
        target.mTxtMaxDistance = Utils.findRequiredViewAsType(source, R.id.zq, "field 'mTxtMaxDistance'", TextView.class);
        View view;
        // findRequiredView followed by castView lets one lookup serve both the typed field and the
        // listener, which needs the raw View.
        view = Utils.findRequiredView(source, R.id.xa, "field 'mTxtBrowsingDaddy' and method 'onclick'");
        target.mTxtBrowsingDaddy = Utils.castView(view, R.id.xa, "field 'mTxtBrowsingDaddy'", TextView.class);
        browsingDaddyView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // re-enabled clicking after the previous one, so a fast double tap reaches onclick once.
        // The anonymous class captures target, which is why the parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed along, which is what lets one method serve all six
                // options.
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vp, "field 'mTxtBrowsingAll' and method 'onclick'");
        target.mTxtBrowsingAll = Utils.castView(view, R.id.vp, "field 'mTxtBrowsingAll'", TextView.class);
        browsingAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.mRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.s2, "field 'mRangeSeekBar'", RangeSeekBar.class);
        target.mTxtMinDistance = Utils.findRequiredViewAsType(source, R.id.zv, "field 'mTxtMinDistance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vl, "field 'mTxtActionAll' and method 'onclick'");
        target.mTxtActionAll = Utils.castView(view, R.id.vl, "field 'mTxtActionAll'", TextView.class);
        actionAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.x_, "field 'mTxtBrowsingBaby' and method 'onclick'");
        target.mTxtBrowsingBaby = Utils.castView(view, R.id.x_, "field 'mTxtBrowsingBaby'", TextView.class);
        browsingBabyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.w5, "field 'mTxtActionMale' and method 'onclick'");
        target.mTxtActionMale = Utils.castView(view, R.id.w5, "field 'mTxtActionMale'", TextView.class);
        actionMaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vz, "field 'mTxtActionFemale' and method 'onclick'");
        target.mTxtActionFemale = Utils.castView(view, R.id.vz, "field 'mTxtActionFemale'", TextView.class);
        actionFemaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MomentFilterActivity target = this.target;
        // A second call finds target null and throws instead of touching views that may already be
        // gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtMaxDistance = null;
        target.mTxtBrowsingDaddy = null;
        target.mTxtBrowsingAll = null;
        target.mRangeSeekBar = null;
        target.mTxtMinDistance = null;
        target.mTxtActionAll = null;
        target.mTxtBrowsingBaby = null;
        target.mTxtActionMale = null;
        target.mTxtActionFemale = null;

        // Removing the listener drops the reference from the view to the activity that the
        // captured target created.
        browsingDaddyView.setOnClickListener(null);
        browsingDaddyView = null;
        browsingAllView.setOnClickListener(null);
        browsingAllView = null;
        actionAllView.setOnClickListener(null);
        actionAllView = null;
        browsingBabyView.setOnClickListener(null);
        browsingBabyView = null;
        actionMaleView.setOnClickListener(null);
        actionMaleView = null;
        actionFemaleView.setOnClickListener(null);
        actionFemaleView = null;
    }
}
