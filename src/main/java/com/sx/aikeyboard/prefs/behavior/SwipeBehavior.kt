package com.sx.aikeyboard.prefs.behavior

/**
 * What a drag on the menu bar does, stored by name in generalPrefs.swipeBehavior.
 */
enum class SwipeBehavior {
    MoveCursor, None
}
