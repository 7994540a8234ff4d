/*
 * ItemTouchHelper callback that picks drag and swipe directions from the layout manager's
 * orientation and fades items while they are swiped. Drag starts on long press only when the
 * public flag is set. onMove returns false and onSwiped has no body, so this callback itself
 * reorders and removes nothing; it only sets the flags and draws the fade. The layout-manager
 * checks put GridLayoutManager first in both getMovementFlags and the fade logic.
 */
package com.sx.aikeyboard.libs.recyclerview.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SwipeTouchCallback extends ItemTouchHelper.Callback {

    @Override
    public boolean isLongPressDragEnabled() {
        // Read by ItemTouchHelper when a long press happens, so changing the field takes effect on
        // the next press.
        return longPressDragEnabled;
    }

    // 是否开启长按拖拽
    public boolean longPressDragEnabled;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlag;
        // GridLayoutManager继承自LinearLayoutManager，需先判断
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.HORIZONTAL) {
                swipeFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                swipeFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            // A grid allows drag in all four directions and swipes across its scroll axis: a
            // vertical grid swipes left or right.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, swipeFlag);
        } else if (layoutManager instanceof LinearLayoutManager) {
            int dragFlag;
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            // A linear list drags along its scroll axis and swipes across it: a vertical list
            // drags up or down and swipes left or right.
            return makeMovementFlags(dragFlag, swipeFlag);
        }
        // Any other layout manager, or none, gets no drag or swipe.
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false tells ItemTouchHelper that no move happened, so the adapter is never
        // asked to reorder.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float alpha = 1.0f;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                // 判断是横向滑动还是竖向，不同方向计算alpha的方式不一样
                if (orientation == RecyclerView.HORIZONTAL) {
                    // A horizontal list swipes vertically, so the fade uses dY: an item 100 px
                    // high moved by dY -40 gets alpha 0.6.
                    alpha = 1.0f - Math.abs(dY) / (float) viewHolder.itemView.getHeight();
                } else if (orientation == RecyclerView.VERTICAL) {
                    // A vertical list swipes sideways: an item 200 px wide moved by dX 50 gets
                    // alpha 0.75.
                    alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                }
            }
            // Layout managers that are not LinearLayoutManager keep alpha 1.
            viewHolder.itemView.setAlpha(alpha);
        }
        // Called in every state so the base class still applies the item's translation.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
