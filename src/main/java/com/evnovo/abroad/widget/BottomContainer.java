package com.evnovo.abroad.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.abroad.ui.dating.DatingFragment;
import com.evnovo.abroad.ui.home.HomeFragment;
import com.evnovo.abroad.ui.me.MeFragment;
import com.evnovo.abroad.ui.message.MessageFragment;
import com.evnovo.abroad.ui.moment.MomentFragment;

import java.io.Serializable;
import java.util.function.Supplier;

import xy.yj.appchina.R;

/**
 * HomeActivity's bottom tab bar and the host of its five tab fragments. The fragments go into the
 * activity's R.id.home_fragment_container, one per module, tagged with the module's name, and the
 * selected one is shown while the others are hidden; after recreation the FragmentManager's
 * restored fragments are found again by tag. The messages tab carries an unread badge and the Me
 * tab a dot.
 */
public class BottomContainer extends LinearLayout {

    /** The tabs, in bar order, each with the factory of the fragment it shows. */
    public enum Module implements Serializable {
        MODULE_HOME(R.string.tab_home, () -> HomeFragment.Companion.newInstance()),
        MODULE_DATING(R.string.tab_dating, () -> DatingFragment.Companion.newInstance()),
        MODULE_MOMENT(R.string.tab_moment, MomentFragment::new),
        MODULE_MESSAGE(R.string.tab_message, () -> MessageFragment.Companion.create()),
        MODULE_ME(R.string.tab_me, MeFragment::new);

        final int label;
        final Supplier<Fragment> factory;

        Module(int label, Supplier<Fragment> factory) {
            this.label = label;
            this.factory = factory;
        }
    }

    public interface OnTabClickListener {
        void onTablClicked();
    }

    private static final String KEY_MODULE = "key_module";
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#FF4081");

    private final TextView[] mTabs = new TextView[Module.values().length];
    private final Fragment[] mFragments = new Fragment[Module.values().length];
    private final TextView mMsgBadge;
    private final TextView mMeDot;
    private FragmentManager mFragmentManager;
    private OnTabClickListener mOnTabClickListener;

    public BottomContainer(Context context) {
        this(context, null);
    }

    public BottomContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TextView[] badges = new TextView[mTabs.length];
        for (final Module module : Module.values()) {
            FrameLayout tab = new FrameLayout(context);
            TextView label = new TextView(context);
            label.setText(module.label);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(COLOR_NORMAL);
            label.setPadding(0, dp(12), 0, dp(12));
            tab.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(8));
            badge.setMinHeight(dp(8));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.RED);
            background.setCornerRadius(dp(8));
            badge.setBackground(background);
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = dp(24);
            badgeParams.topMargin = dp(4);
            tab.addView(badge, badgeParams);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(module, true);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            mTabs[module.ordinal()] = label;
            badges[module.ordinal()] = badge;
        }
        mMsgBadge = badges[Module.MODULE_MESSAGE.ordinal()];
        mMeDot = badges[Module.MODULE_ME.ordinal()];
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Takes the activity's fragments: after a recreation the restored ones are picked up by tag
     * and the one that was showing stays selected; otherwise the Intent extra "key_module" (or the
     * home tab) is selected.
     */
    public void initWithInstanceState(FragmentManager fragmentManager, Intent intent, Bundle savedInstanceState) {
        mFragmentManager = fragmentManager;
        Module module = null;
        for (Module m : Module.values()) {
            Fragment fragment = fragmentManager.findFragmentByTag(m.name());
            mFragments[m.ordinal()] = fragment;
            if (savedInstanceState != null && fragment != null && !fragment.isHidden()) {
                module = m;
            }
        }
        if (module == null) {
            Serializable extra = intent == null ? null : intent.getSerializableExtra(KEY_MODULE);
            module = extra instanceof Module ? (Module) extra : Module.MODULE_HOME;
        }
        select(module, false);
    }

    /**
     * Shows the module's fragment (made on first use) and hides the others. fromClick tells the
     * OnTabClickListener.
     */
    public void select(Module module, boolean fromClick) {
        if (mFragmentManager == null) {
            throw new IllegalStateException("initWithInstanceState must be called first");
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Module m : Module.values()) {
            Fragment fragment = mFragments[m.ordinal()];
            if (m == module) {
                if (fragment == null) {
                    fragment = m.factory.get();
                    mFragments[m.ordinal()] = fragment;
                    transaction.add(R.id.home_fragment_container, fragment, m.name());
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            mTabs[m.ordinal()].setSelected(m == module);
            mTabs[m.ordinal()].setTextColor(m == module ? COLOR_SELECTED : COLOR_NORMAL);
        }
        transaction.commit();
        if (fromClick && mOnTabClickListener != null) {
            mOnTabClickListener.onTablClicked();
        }
    }

    /** Shows or hides the dot on the Me tab. */
    public void hintMe(boolean show) {
        mMeDot.setVisibility(show ? VISIBLE : GONE);
    }

    /** Shows the unread count on the messages tab ("99+" past 99); none at 0. */
    public void msgCount(long count) {
        mMsgBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        mMsgBadge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }
}
