/*
 * Callback that fills the left and right menu lists for a given view type.
 */
package com.sx.aikeyboard.libs.recyclerview;

// 菜单创建者
public interface SwipeMenuCreator {
    void onCreateMenu(MenuItemList left, MenuItemList right, int viewType);
}
