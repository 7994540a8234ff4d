package com.sx.aikeyboard.data.theme

import android.content.SharedPreferences
import com.sx.aikeyboard.prefs.PreferenceHolder

/**
 * The theme's prefs group: the active keyboard theme, stored by name.
 */
class PreferenceStore(preferences: SharedPreferences) : PreferenceHolder(preferences) {
    val keyboardTheme = register(ThemePreference(preferences, "keyboard_theme", ThemeManager.builtinThemes[0]))
}
