package com.sx.aikeyboard.prefs.behavior

import com.sx.aikeyboard.view.preference.ChoicePref

/**
 * The side the keyboard keeps to in one-handed mode (KeyboardPrefs.oneHandedMod).
 */
enum class InputMode {
    LEFT, RIGHT;

    companion object : ChoicePref.Codec<InputMode> {
        override fun decode(raw: String) = valueOf(raw)
    }
}
