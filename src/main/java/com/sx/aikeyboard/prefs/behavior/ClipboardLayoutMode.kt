package com.sx.aikeyboard.prefs.behavior

import com.sx.aikeyboard.view.preference.ChoicePref

/**
 * How the clipboard list is laid out (ClipboardPrefs.clipboardLayoutMode).
 */
enum class ClipboardLayoutMode {
    ListView, GridView, FlexboxView;

    companion object : ChoicePref.Codec<ClipboardLayoutMode> {
        override fun decode(raw: String) = valueOf(raw)
    }
}
