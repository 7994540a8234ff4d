package com.sx.aikeyboard.entity

import com.sx.aikeyboard.prefs.behavior.AiReplyMode

class MenuModeItem(val label: String?, val iconRes: Int, val skbMenuMode: AiReplyMode) {
    val menuMode: AiReplyMode get() = skbMenuMode

    /**
     * Equal when both hold the same AiReplyMode instance; label and icon are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MenuModeItem) {
            this === other || skbMenuMode === other.skbMenuMode
        } else false
    }

    override fun hashCode(): Int = System.identityHashCode(skbMenuMode)
}
