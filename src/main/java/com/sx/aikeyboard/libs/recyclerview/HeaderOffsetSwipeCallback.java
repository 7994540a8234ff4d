/*
 * Wraps a swipe listener so position changes are counted from the first non-header item, and
 * header positions are ignored.
 */
package com.sx.aikeyboard.libs.recyclerview;

/**
 * 过滤
 */
public final class HeaderOffsetSwipeCallback implements OnItemSwipeListener {

    public final SwipeRecyclerView recyclerView;
    public final OnItemSwipeListener listener;

    public HeaderOffsetSwipeCallback(SwipeRecyclerView recyclerView, OnItemSwipeListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    public void onPositionChanged(int position) {
        // With 3 headers, position 5 is reported as 2, and positions 0 to 2 are skipped.
        final int newPosition = position - recyclerView.getHeaderCount();
        if (newPosition >= 0) {
            listener.onPositionChanged(newPosition);
        }
    }
}
