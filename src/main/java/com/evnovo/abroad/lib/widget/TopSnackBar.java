package com.evnovo.abroad.lib.widget;

import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A snack bar shown at the top of the window: a bar (icon, message, action) added over the
 * window's content and removed after its duration. Durations follow Snackbar: LENGTH_SHORT (-1),
 * LENGTH_LONG (0), LENGTH_INDEFINITE (-2), or a time in ms. The setters chain; setTextColor,
 * setMessageColor and setMessageTextColor are one setter, as are alignTop and applyTopGravity.
 */
public class TopSnackBar {

    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private final ViewGroup mParent;
    private final LinearLayout mView;
    private final ImageView mIconView;
    private final TextView mMessageView;
    private final TextView mActionView;
    private final int mDuration;
    private final FrameLayout.LayoutParams mLayoutParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private TopSnackBar(ViewGroup parent, CharSequence text, int duration) {
        mParent = parent;
        mDuration = duration;
        int padding = dp(12);
        mView = new LinearLayout(parent.getContext());
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setPadding(padding, padding, padding, padding);
        mView.setBackgroundColor(0xFF323232);

        mIconView = new ImageView(parent.getContext());
        mIconView.setImageResource(android.R.drawable.ic_dialog_info);
        mIconView.setPadding(0, 0, padding, 0);
        mView.addView(mIconView, new LinearLayout.LayoutParams(dp(36), dp(24)));

        mMessageView = new TextView(parent.getContext());
        mMessageView.setText(text);
        mMessageView.setTextColor(0xFFFFFFFF);
        mView.addView(mMessageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mActionView = new TextView(parent.getContext());
        mActionView.setText(android.R.string.ok);
        mActionView.setTextColor(0xFFFFFFFF);
        mActionView.setPadding(padding, 0, 0, 0);
        mActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mView.addView(mActionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TopSnackBar make(View view, CharSequence text, int duration) {
        return new TopSnackBar(findParent(view), text, duration);
    }

    public static TopSnackBar make(View view, @StringRes int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    /** The view itself when it is a FrameLayout (a decor view is), else the nearest one above it. */
    private static ViewGroup findParent(View view) {
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) return (ViewGroup) current;
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return (ViewGroup) view.getRootView();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mParent.getResources().getDisplayMetrics());
    }

    public TopSnackBar setMarginTop(int marginTop) {
        mLayoutParams.topMargin = marginTop;
        return this;
    }

    public TopSnackBar setHeight(int height) {
        mLayoutParams.height = height;
        return this;
    }

    public TopSnackBar alignTop() {
        mLayoutParams.gravity = Gravity.TOP;
        return this;
    }

    public TopSnackBar applyTopGravity() {
        return alignTop();
    }

    public TopSnackBar centerMessage() {
        mMessageView.setGravity(Gravity.CENTER);
        return this;
    }

    /** A horizontal swipe of more than a third of the bar's width dismisses it. */
    public TopSnackBar enableSwipe() {
        mView.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        v.setTranslationX(event.getRawX() - mDownX);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (Math.abs(event.getRawX() - mDownX) > v.getWidth() / 3f) {
                            dismiss();
                        } else {
                            v.setTranslationX(0f);
                        }
                        return true;
                }
                return false;
            }
        });
        return this;
    }

    public TopSnackBar hideIcon() {
        mIconView.setVisibility(View.GONE);
        return this;
    }

    public TopSnackBar hideAction() {
        mActionView.setVisibility(View.GONE);
        return this;
    }

    public TopSnackBar setTextColor(int color) {
        mMessageView.setTextColor(color);
        return this;
    }

    public TopSnackBar setMessageColor(int color) {
        return setTextColor(color);
    }

    public TopSnackBar setMessageTextColor(int color) {
        return setTextColor(color);
    }

    /** A larger message text, 16sp. */
    public TopSnackBar applyFontSize() {
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return this;
    }

    public TopSnackBar setBackgroundColor(int color) {
        mView.setBackgroundColor(color);
        return this;
    }

    public void show() {
        mParent.addView(mView, mLayoutParams);
        mView.bringToFront();
        if (mDuration != -2) {
            mView.postDelayed(mDismissRunnable, mDuration == -1 ? SHORT_DURATION_MS : mDuration == 0 ? LONG_DURATION_MS : mDuration);
        }
    }

    private void dismiss() {
        mView.removeCallbacks(mDismissRunnable);
        if (mView.getParent() == mParent) mParent.removeView(mView);
    }
}
