/*
 * Binds the edit-profile activity's widgets and click handlers to the views of an inflated layout,
 * and later undoes that binding. The constructor looks up each required view in source by resource
 * id, casts it to the field's type and stores it on the target. Five of those views, plus fourteen
 * views kept only in this class, get a debouncing click listener that forwards to target.onclick.
 * unbind may be called once after construction: it nulls every target field, detaches every
 * listener this class attached and drops its own references.
 */
package com.evnovo.abroad.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xy.yj.appchina.R;

public final class EditProfileActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; set to null by unbind, and that null is how
     * a second unbind is detected.
     */
    private EditProfileActivity target;
    /**
     * Untyped references kept only so unbind can detach the listeners set on them. The first five
     * match views also stored on the target; the other fourteen exist only here.
     */
    private View viewContainerIncome;
    private View viewTxtSlogan;
    private View viewContainerEducation;
    private View viewContainerVoice;
    private View viewContainerContact;
    private View viewEp;
    private View viewCs;
    private View viewEe;
    private View viewEu;
    private View viewEi;
    private View viewEf;
    private View viewE6;
    private View viewCu;
    private View viewDq;
    private View viewE4;
    private View viewG2;
    private View viewDj;
    private View viewD1;
    private View viewFo;

    @UiThread
    public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs a listener, whether or not it also
        // gets a target field.
        View view;
        // Each statement only reads source, so the binding order changes nothing except which
        // missing view is reported first.
        target.mTxtInterested = Utils.findRequiredViewAsType(source, R.id.zf, "field 'mTxtInterested'", TextView.class);
        target.mTxtEthnicity = Utils.findRequiredViewAsType(source, R.id.ya, "field 'mTxtEthnicity'", TextView.class);
        // Bound as a field only; this class attaches no listener to the switch.
        target.mSwitchWidget = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mSwitchWidget'", Switch.class);
        // Found once and used twice: castView narrows it for the field, and the untyped reference
        // is kept in viewContainerIncome for unbind. The description names both the field and the
        // method, so an error message covers either use.
        view = Utils.findRequiredView(source, R.id.e_, "field 'mContainerIncome' and method 'onclick'");
        target.mContainerIncome = Utils.castView(view, R.id.e_, "field 'mContainerIncome'", LinearLayout.class);
        viewContainerIncome = view;
        // The anonymous listener captures target, so the view holds a path to the activity until
        // unbind removes it. DebouncingOnClickListener ignores further clicks on any debounced
        // view until its posted re-enable runs on the main thread, so a quick double tap reaches
        // onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                // Every click in this file reaches this one onclick with the tapped view as its
                // argument, so that view is the only way onclick can tell the nineteen sources
                // apart.
                target.onclick(v);
            }
        });
        target.mTxtChildren = Utils.findRequiredViewAsType(source, R.id.xe, "field 'mTxtChildren'", TextView.class);
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.a04, "field 'mTxtName'", TextView.class);
        target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.zl, "field 'mTxtLocation'", TextView.class);
        target.mTxtEyeColor = Utils.findRequiredViewAsType(source, R.id.yb, "field 'mTxtEyeColor'", TextView.class);
        // The slogan text is both a bound TextView and a click target, bound the same way as the
        // income container.
        view = Utils.findRequiredView(source, R.id.a0y, "field 'mTxtSlogan' and method 'onclick'");
        target.mTxtSlogan = Utils.castView(view, R.id.a0y, "field 'mTxtSlogan'", TextView.class);
        viewTxtSlogan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        // The three image views are bound as fields only, in the order 1, 3, 2; since each lookup
        // is independent, the order has no effect.
        target.mImg1 = Utils.findRequiredViewAsType(source, R.id.k_, "field 'mImg1'", ImageView.class);
        target.mTxtHairColor = Utils.findRequiredViewAsType(source, R.id.yz, "field 'mTxtHairColor'", TextView.class);
        target.mTxtOccupation = Utils.findRequiredViewAsType(source, R.id.a0_, "field 'mTxtOccupation'", TextView.class);
        target.mTxtIncome = Utils.findRequiredViewAsType(source, R.id.z7, "field 'mTxtIncome'", TextView.class);
        target.mTxtRecordLen = Utils.findRequiredViewAsType(source, R.id.a0p, "field 'mTxtRecordLen'", TextView.class);
        target.mTxtBirthday = Utils.findRequiredViewAsType(source, R.id.x8, "field 'mTxtBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dl, "field 'mContainerEducation' and method 'onclick'");
        target.mContainerEducation = Utils.castView(view, R.id.dl, "field 'mContainerEducation'", LinearLayout.class);
        viewContainerEducation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        target.mImg3 = Utils.findRequiredViewAsType(source, R.id.kb, "field 'mImg3'", ImageView.class);
        target.mTxtHeight = Utils.findRequiredViewAsType(source, R.id.z0, "field 'mTxtHeight'", TextView.class);
        target.mTxtRelationship = Utils.findRequiredViewAsType(source, R.id.a0q, "field 'mTxtRelationship'", TextView.class);
        target.mTxtBodyType = Utils.findRequiredViewAsType(source, R.id.x9, "field 'mTxtBodyType'", TextView.class);
        target.mImg2 = Utils.findRequiredViewAsType(source, R.id.ka, "field 'mImg2'", ImageView.class);
        target.mTxtEducation = Utils.findRequiredViewAsType(source, R.id.y6, "field 'mTxtEducation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.go, "field 'mContainerVoice' and method 'onclick'");
        target.mContainerVoice = Utils.castView(view, R.id.go, "field 'mContainerVoice'", LinearLayout.class);
        viewContainerVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        target.mTxtDrinking = Utils.findRequiredViewAsType(source, R.id.y4, "field 'mTxtDrinking'", TextView.class);
        // The contact container is the last of the five views that are both a target field and a
        // click target.
        view = Utils.findRequiredView(source, R.id.db, "field 'mContainerContact' and method 'onclick'");
        target.mContainerContact = Utils.castView(view, R.id.db, "field 'mContainerContact'", LinearLayout.class);
        viewContainerContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        target.mTxtSmoking = Utils.findRequiredViewAsType(source, R.id.a0z, "field 'mTxtSmoking'", TextView.class);
        target.mTxtAdd = Utils.findRequiredViewAsType(source, R.id.vk, "field 'mTxtAdd'", TextView.class);
        // From here on views are bound only for clicks, with no target field and just a reference
        // kept for unbind. All fourteen route to the same onclick as the five views above.
        view = Utils.findRequiredView(source, R.id.ep, "method 'onclick'");
        viewEp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cs, "method 'onclick'");
        viewCs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ee, "method 'onclick'");
        viewEe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.eu, "method 'onclick'");
        viewEu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ei, "method 'onclick'");
        viewEi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ef, "method 'onclick'");
        viewEf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.e6, "method 'onclick'");
        viewE6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cu, "method 'onclick'");
        viewCu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dq, "method 'onclick'");
        viewDq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.e4, "method 'onclick'");
        viewE4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.g2, "method 'onclick'");
        viewG2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dj, "method 'onclick'");
        viewDj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.d1, "method 'onclick'");
        viewD1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fo, "method 'onclick'");
        viewFo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    /**
     * Releases everything the constructor set up in three steps: claim the target, null its
     * fields, then detach listeners. A second call throws instead of doing nothing.
     */
    @Override
    public final void unbind() {
        // this.target is copied to a local and cleared before any field is touched, so a repeated
        // unbind is rejected even if a later step throws.
        EditProfileActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls all twenty-seven fields the constructor set, so the activity no longer references
        // these views.
        target.mTxtInterested = null;
        target.mTxtEthnicity = null;
        target.mSwitchWidget = null;
        target.mContainerIncome = null;
        target.mTxtChildren = null;
        target.mTxtName = null;
        target.mTxtLocation = null;
        target.mTxtEyeColor = null;
        target.mTxtSlogan = null;
        target.mImg1 = null;
        target.mTxtHairColor = null;
        target.mTxtOccupation = null;
        target.mTxtIncome = null;
        target.mTxtRecordLen = null;
        target.mTxtBirthday = null;
        target.mContainerEducation = null;
        target.mImg3 = null;
        target.mTxtHeight = null;
        target.mTxtRelationship = null;
        target.mTxtBodyType = null;
        target.mImg2 = null;
        target.mTxtEducation = null;
        target.mContainerVoice = null;
        target.mTxtDrinking = null;
        target.mContainerContact = null;
        target.mTxtSmoking = null;
        target.mTxtAdd = null;

        // Listeners must be removed as well. Each one captured target, so leaving them would keep
        // the activity reachable from the view tree. The references are used without null checks
        // because a completed constructor has set all nineteen.
        viewContainerIncome.setOnClickListener(null);
        viewContainerIncome = null;
        viewTxtSlogan.setOnClickListener(null);
        viewTxtSlogan = null;
        viewContainerEducation.setOnClickListener(null);
        viewContainerEducation = null;
        viewContainerVoice.setOnClickListener(null);
        viewContainerVoice = null;
        viewContainerContact.setOnClickListener(null);
        viewContainerContact = null;
        viewEp.setOnClickListener(null);
        viewEp = null;
        viewCs.setOnClickListener(null);
        viewCs = null;
        viewEe.setOnClickListener(null);
        viewEe = null;
        viewEu.setOnClickListener(null);
        viewEu = null;
        viewEi.setOnClickListener(null);
        viewEi = null;
        viewEf.setOnClickListener(null);
        viewEf = null;
        viewE6.setOnClickListener(null);
        viewE6 = null;
        viewCu.setOnClickListener(null);
        viewCu = null;
        viewDq.setOnClickListener(null);
        viewDq = null;
        viewE4.setOnClickListener(null);
        viewE4 = null;
        viewG2.setOnClickListener(null);
        viewG2 = null;
        viewDj.setOnClickListener(null);
        viewDj = null;
        viewD1.setOnClickListener(null);
        viewD1 = null;
        viewFo.setOnClickListener(null);
        viewFo = null;
    }
}
