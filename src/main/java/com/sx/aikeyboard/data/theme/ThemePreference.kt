/*
 * Persists the selected theme as its name in shared preferences; reading looks that name up among
 * custom, then builtin themes.
 */
package com.sx.aikeyboard.data.theme

import android.content.SharedPreferences
import com.sx.aikeyboard.view.preference.SharedPreferenceProperty

class ThemePreference(
    sharedPreferences: SharedPreferences,
    key: String?,
    defaultValue: Theme.Builtin,
) : SharedPreferenceProperty<Theme>(sharedPreferences, key, defaultValue) {
    override fun readValue(): Theme {
        val themeName = sharedPreferences.getString(key, null)
        if (themeName != null) {
            // Custom themes come first, so find returns a custom theme over a builtin one of the
            // same name.
            val theme = (ThemeManager.customThemes + ThemeManager.builtinThemes).find { it.name == themeName }
            if (theme != null) {
                return theme
            }
        }
        // Used when no name is stored or no theme has that name.
        return defaultValue
    }

    override fun write(editor: SharedPreferences.Editor, value: Theme) {
        editor.putString(key, value.name)
    }
}
