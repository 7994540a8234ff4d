/*
 * Wraps a move listener so its target position is counted from the first non-header item, and
 * targets on headers are dropped.
 */
package com.sx.aikeyboard.libs.recyclerview;

/**
 * 过滤header
 */
public final class HeaderOffsetMoveListener implements OnItemMoveListener {

    public final SwipeRecyclerView recyclerView;
    public final OnItemMoveListener listener;

    public HeaderOffsetMoveListener(SwipeRecyclerView recyclerView, OnItemMoveListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onItemMove(MenuPosition menuPosition, int targetPosition) {
        // Only the target is shifted; menuPosition is passed as is. With 1 header, target 0 gives
        // -1 and is not forwarded.
        final int newTargetPosition = targetPosition - recyclerView.getHeaderCount();
        if (newTargetPosition >= 0) {
            listener.onItemMove(menuPosition, newTargetPosition);
        }
    }
}
