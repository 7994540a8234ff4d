package com.sx.aikeyboard.libs.recyclerview;

/**
 * A tap on a swipe-menu item: which menu item (MenuPosition.position) of which row (position).
 */
public interface OnItemMenuClickListener {
    void onMenuItemClick(MenuPosition menuBridge, int position);
}
