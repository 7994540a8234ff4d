package com.sx.aikeyboard.prefs.behavior

/**
 * The keyboard's behaviour mode; BehaviorSwitchMap gives the first one its own switch case.
 */
enum class BehaviorMode {
    Default
}
