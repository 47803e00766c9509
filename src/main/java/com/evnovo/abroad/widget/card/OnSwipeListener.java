package com.evnovo.abroad.widget.card;

import android.support.v7.widget.RecyclerView;

/**
 * Told about the top card of a {@link CardLayoutManager} stack as it is dragged and swiped away.
 */
public interface OnSwipeListener<T> {

    /** ratio runs from -1 (far left) to 1 (far right); direction is ItemTouchHelper.LEFT/RIGHT, or 0. */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /** The card was swiped off and its item taken out of the list. */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /** The last card is gone. */
    void onSwipedClear();
}
