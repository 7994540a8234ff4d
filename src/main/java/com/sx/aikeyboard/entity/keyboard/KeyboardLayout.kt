/*
 * Holds a keyboard's rows of keys and finds a key by type code or by touch point. Both lookups
 * scan rows in order and return the first match, or null. Size and padding are read from
 * AppSettings once at construction, so an existing layout keeps them.
 */
package com.sx.aikeyboard.entity.keyboard

import com.sx.aikeyboard.singleton.AppSettings
import java.util.LinkedList

class KeyboardLayout(val rows: LinkedList<List<KeyboardKey>>) {

    val width = AppSettings.getInstance().keyboardWidth;

    val height = AppSettings.getInstance().keyboardHeight;

    /**
     * Space left and right of the keys, and above and below them.
     */
    val horizontalPadding = width / 100

    val verticalOffset = height / 60

    fun findKeyByCode(code: Int): KeyboardKey? {
        rows.forEach { keys ->
            (keys.find { it.keyType == code })
                ?.also { return it }
        }

        return null
    }

    fun findKeyAt(x: Int, y: Int): KeyboardKey? {
        rows.forEach { keys ->
            (keys.find {
                // Bounds are half-open, so a point on a key's right or bottom edge is not inside
                // it, and a shared edge never matches two keys.
                x in (it.left until it.right) && y in (it.top until it.bottom)
            })?.also { return it }
        }

        return null
    }
}
