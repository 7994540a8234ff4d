package com.sx.aikeyboard.prefs

/**
 * A key press that has its own sound.
 */
enum class KeyAction {
    Delete
}
