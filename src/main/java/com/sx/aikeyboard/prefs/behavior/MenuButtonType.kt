package com.sx.aikeyboard.prefs.behavior

/**
 * The action of a menu-bar side button, stored by name in generalPrefs.menuButtonLeft/Right.
 * None has no icon and no action.
 */
enum class MenuButtonType {
    Language, KeyboardSwitcher, Clipboard, Phrases, None
}
