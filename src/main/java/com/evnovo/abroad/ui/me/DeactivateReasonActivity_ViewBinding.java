/*
 * Binds the deactivation reason form. Six checkboxes are stored on the activity and made
 * clickable, a feedback EditText is stored with no listener, and one more view is click-only. All
 * seven listeners forward to the activity's onclick with the tapped view, which is how the
 * activity tells the boxes and the last view apart. Lookups run in the order 1, 2, 5, edit text,
 * 4, 6, 3; that order only decides which missing view is reported first, because the first failed
 * lookup aborts the rest. unbind clears all seven activity fields before detaching the seven
 * listeners, and a second call throws.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class DeactivateReasonActivity_ViewBinding implements Unbinder {
    private DeactivateReasonActivity activity;
    /**
     * Untyped handles of the six checkboxes, declared in binding order; unbind uses them to remove
     * listeners after the activity's typed fields are gone.
     */
    private View box1View;
    private View box2View;
    private View box5View;
    private View box4View;
    private View box6View;
    private View box3View;
    /**
     * A handle for the one click-only view, which has no field on the activity.
     */
    private View clickView;

    @UiThread
    public DeactivateReasonActivity_ViewBinding(DeactivateReasonActivity activity, View view) {
        this.activity = activity;
        // Find, then cast: the untyped view is kept for unbind and the cast AppCompatCheckBox goes
        // to mBox1. castView throws, naming the field, if the view is another type.
        View box1 = Utils.findRequiredView(view, R.id.at, "field 'mBox1' and method 'onclick'");
        activity.mBox1 = Utils.castView(box1, R.id.at, "field 'mBox1'", AppCompatCheckBox.class);
        box1View = box1;
        // A checkbox toggles itself before calling its listener, so onclick sees the box's new
        // checked state.
        box1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        View box2 = Utils.findRequiredView(view, R.id.au, "field 'mBox2' and method 'onclick'");
        activity.mBox2 = Utils.castView(box2, R.id.au, "field 'mBox2'", AppCompatCheckBox.class);
        box2View = box2;
        box2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        View box5 = Utils.findRequiredView(view, R.id.ax, "field 'mBox5' and method 'onclick'");
        activity.mBox5 = Utils.castView(box5, R.id.ax, "field 'mBox5'", AppCompatCheckBox.class);
        box5View = box5;
        box5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        // The feedback field takes no click handler, so it needs no handle in this class, and
        // unbind only nulls it on the activity.
        activity.mEdtFeedBack = Utils.findRequiredViewAsType(view, R.id.hu, "field 'mEdtFeedBack'", EditText.class);
        View box4 = Utils.findRequiredView(view, R.id.aw, "field 'mBox4' and method 'onclick'");
        activity.mBox4 = Utils.castView(box4, R.id.aw, "field 'mBox4'", AppCompatCheckBox.class);
        box4View = box4;
        box4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        View box6 = Utils.findRequiredView(view, R.id.ay, "field 'mBox6' and method 'onclick'");
        activity.mBox6 = Utils.castView(box6, R.id.ay, "field 'mBox6'", AppCompatCheckBox.class);
        box6View = box6;
        box6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        View box3 = Utils.findRequiredView(view, R.id.av, "field 'mBox3' and method 'onclick'");
        activity.mBox3 = Utils.castView(box3, R.id.av, "field 'mBox3'", AppCompatCheckBox.class);
        box3View = box3;
        box3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
        // The change-email and deactivate bindings also look up this id constant; this lookup
        // searches only under this layout's root.
        clickView = Utils.findRequiredView(view, R.id.wj, "method 'onclick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onclick(clickedView);
            }
        });
    }

    @Override
    public final void unbind() {
        DeactivateReasonActivity binding = this.activity;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once this is null, a repeat call stops at the guard above instead of reaching the view
        // handles already nulled below.
        this.activity = null;
        binding.mBox1 = null;
        binding.mBox2 = null;
        binding.mBox5 = null;
        binding.mEdtFeedBack = null;
        binding.mBox4 = null;
        binding.mBox6 = null;
        binding.mBox3 = null;
        // Each listener holds the activity captured in the constructor, so removing it is what
        // frees the activity from the checkbox. Nulling the handle then drops this binding's own
        // reference to the view.
        box1View.setOnClickListener(null);
        box1View = null;
        box2View.setOnClickListener(null);
        box2View = null;
        box5View.setOnClickListener(null);
        box5View = null;
        box4View.setOnClickListener(null);
        box4View = null;
        box6View.setOnClickListener(null);
        box6View = null;
        box3View.setOnClickListener(null);
        box3View = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
