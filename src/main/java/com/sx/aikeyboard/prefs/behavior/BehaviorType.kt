package com.sx.aikeyboard.prefs.behavior

/**
 * The kind of content handed to the keyboard's input handler with it, e.g. Text to commit.
 */
enum class BehaviorType {
    Text
}
