package com.sx.aikeyboard.data.theme

import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.aikeyboard.view.preference.PreferenceChangeListener
import com.sx.android.base.AppContext
import kotlinx.serialization.json.Json
import java.io.File

/**
 * The keyboard themes: builtin palettes and the user's custom themes (one JSON file each under
 * filesDir/theme, which the custom theme screen writes, read through VersionedJsonSerializer's migrations and written back when they
 * were migrated), and the active one, kept in the keyboard_theme preference.
 */
class ThemeManager private constructor() {

    fun getIconColor(): Int = current().iconColor()

    fun textColor(): Int = current().textColor()

    companion object {
        private val instance = ThemeManager()

        @JvmStatic
        fun getInstance() = instance

        val builtinThemes: List<Theme.Builtin> = ThemeColor.entries.map { Theme.Builtin(it.name, it) }

        private val listeners = mutableSetOf<ThemeListener>()

        private val themeDir: File
            get() = File(AppContext.getContext().filesDir, "theme")

        val customThemes: MutableList<Theme.Custom> by lazy {
            (themeDir.listFiles { f -> f.extension == "json" } ?: emptyArray()).sortedBy { it.name }.map { file ->
                val (theme, migrated) = Json.decodeFromString(VersionedJsonSerializer.migrations, file.readText())
                if (migrated == true) file.writeText(Json.encodeToString(VersionedJsonSerializer.instance, theme as Theme.Custom))
                theme as Theme.Custom
            }.toMutableList()
        }

        /** The theme prefs group, added to PrefsManager's groups so its changes are dispatched. */
        val prefs: PreferenceStore by lazy {
            SharedPreferencesFactory.INSTANCE_FACTORY(PrefsManager.instance!!.preferences).also {
                PrefsManager.instance!!.addGroup(it)
                it.keyboardTheme.listeners.value.add(PreferenceChangeListener { value, _ ->
                    listeners.toList().forEach { l -> l.onThemeChanged(value as Theme) }
                })
            }
        }

        /** The active theme; the first builtin one until the preferences exist. */
        @JvmStatic
        fun current(): Theme = if (PrefsManager.instance == null) builtinThemes[0] else prefs.keyboardTheme.value

        fun addOnChangedListener(listener: ThemeListener) {
            prefs
            listeners.add(listener)
        }

        fun removeOnChangedListener(listener: ThemeListener) {
            listeners.remove(listener)
        }
    }
}
