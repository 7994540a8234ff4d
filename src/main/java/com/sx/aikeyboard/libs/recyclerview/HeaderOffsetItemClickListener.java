/*
 * Wraps an item click listener so it receives positions counted from the first non-header item,
 * and clicks on headers never reach it.
 */
package com.sx.aikeyboard.libs.recyclerview;

import android.view.View;

/**
 * 给ItemClickListener做处理、过滤-header情况
 */
public final class HeaderOffsetItemClickListener implements OnItemClickListener {

    public final SwipeRecyclerView recyclerView;
    public final OnItemClickListener listener;

    public HeaderOffsetItemClickListener(SwipeRecyclerView recyclerView, OnItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onItemClick(int position, View itemView) {
        // With 2 headers, a click at position 3 becomes 1, while a click at position 1 gives -1
        // and is dropped.
        final int newPosition = position - recyclerView.getHeaderCount();
        if (newPosition >= 0) {
            listener.onItemClick(newPosition, itemView);
        }
    }
}
