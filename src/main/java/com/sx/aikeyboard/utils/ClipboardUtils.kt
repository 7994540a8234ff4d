package com.sx.aikeyboard.utils

import com.sx.aikeyboard.entity.keyboard.KeyboardKey

/**
 * The key a panel's list tap is about to send (null for a candidate pick).
 */
object ClipboardUtils {
    var pendingKey: KeyboardKey? = null
        private set

    fun setPendingKey(key: KeyboardKey?) {
        pendingKey = key
    }
}
