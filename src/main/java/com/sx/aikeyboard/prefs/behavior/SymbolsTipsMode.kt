/*
 * Stored by name; decode maps a name back, and valueOf throws on names that match no constant.
 */
package com.sx.aikeyboard.prefs.behavior

import com.sx.aikeyboard.view.preference.ChoicePref

/**
 * Which half-width symbols get tips (KeyboardPrefs.halfWidthSymbolsTips).
 */
enum class SymbolsTipsMode {
    All, OnlyUsed, None;

    companion object : ChoicePref.Codec<SymbolsTipsMode> {
        override fun decode(raw: String) = valueOf(raw)
    }
}
