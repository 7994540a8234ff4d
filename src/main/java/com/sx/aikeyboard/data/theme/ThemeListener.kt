package com.sx.aikeyboard.data.theme

/**
 * Told when the active keyboard theme changes (ThemeManager.addOnChangedListener).
 */
fun interface ThemeListener {
    fun onThemeChanged(theme: Theme)
}
