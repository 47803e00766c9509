package com.evnovo.abroad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs that choose a range [left, right] between min and max. min and max
 * come from android:min and android:max in XML (default 0 to 100).
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
    }

    private float mMin = 0f;
    private float mMax = 100f;
    private float mLeftValue = 0f;
    private float mRightValue = 100f;
    private boolean mDraggingLeft;
    private final float mThumbRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = 10 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            // android.R.attr.max sorts before android.R.attr.min, as obtainStyledAttributes needs.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max, android.R.attr.min});
            mMax = a.getFloat(0, mMax);
            mMin = a.getFloat(1, mMin);
            a.recycle();
        }
        mLeftValue = mMin;
        mRightValue = mMax;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    public void setValue(float leftValue, float rightValue) {
        mLeftValue = clamp(Math.min(leftValue, rightValue));
        mRightValue = clamp(Math.max(leftValue, rightValue));
        invalidate();
        if (mListener != null) mListener.onRangeChanged(this, mLeftValue, mRightValue, false);
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    private float xOf(float value) {
        float start = getPaddingLeft() + mThumbRadius;
        float width = getWidth() - getPaddingRight() - mThumbRadius - start;
        return mMax > mMin ? start + width * (value - mMin) / (mMax - mMin) : start;
    }

    private float valueOf(float x) {
        float start = getPaddingLeft() + mThumbRadius;
        float width = getWidth() - getPaddingRight() - mThumbRadius - start;
        return width > 0 ? clamp(mMin + (x - start) / width * (mMax - mMin)) : mMin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mThumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = xOf(mLeftValue), right = xOf(mRightValue);
        mPaint.setStrokeWidth(mThumbRadius / 3);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(mMin), y, xOf(mMax), y, mPaint);
        mPaint.setColor(Color.parseColor("#FF4081"));
        canvas.drawLine(left, y, right, y, mPaint);
        canvas.drawCircle(left, y, mThumbRadius, mPaint);
        canvas.drawCircle(right, y, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = valueOf(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger; when both are equally near, the one that
                // can move in the finger's direction does.
                float toLeft = Math.abs(value - mLeftValue), toRight = Math.abs(value - mRightValue);
                mDraggingLeft = toLeft < toRight || (toLeft == toRight && value < mLeftValue);
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (mDraggingLeft) {
                    mLeftValue = Math.min(value, mRightValue);
                } else {
                    mRightValue = Math.max(value, mLeftValue);
                }
                invalidate();
                if (mListener != null) mListener.onRangeChanged(this, mLeftValue, mRightValue, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
