/*
 * Immutable pair of a swipe menu layout and an item position, passed unchanged through move
 * listeners.
 */
package com.sx.aikeyboard.libs.recyclerview;

public final class MenuPosition {
    public final SwipeMenuLayout menuLayout;
    public final int position;

    public MenuPosition(SwipeMenuLayout menuLayout, int position) {
        this.menuLayout = menuLayout;
        this.position = position;
    }
}
