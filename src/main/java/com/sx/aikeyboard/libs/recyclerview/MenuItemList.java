/*
 * Holds one side's swipe menu items in a raw list with initial capacity two.
 */
package com.sx.aikeyboard.libs.recyclerview;

import java.util.ArrayList;

public final class MenuItemList {
    public final ArrayList items = new ArrayList<>(2);
}
