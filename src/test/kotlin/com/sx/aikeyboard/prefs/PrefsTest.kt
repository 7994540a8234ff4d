package com.sx.aikeyboard.prefs

import android.os.Looper
import androidx.preference.PreferenceManager
import com.sx.aikeyboard.data.theme.Theme
import com.sx.aikeyboard.data.theme.ThemeListener
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.prefs.behavior.ClipboardLayoutMode
import com.sx.aikeyboard.view.preference.PreferenceChangeListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The prefs PrefsManager builds at app start: written through a holder, read back, dispatched. */
@RunWith(RobolectricTestRunner::class)
class PrefsTest {
    @Test
    fun holderWritesAreStoredAndDispatched() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        val layoutMode = PrefsManager.instance!!.clipboardPrefs.clipboardLayoutMode
        val changes = mutableListOf<Pair<Any?, String?>>()
        // The Java holder's field is a raw ChoicePref, whose members Kotlin sees erased.
        @Suppress("UNCHECKED_CAST")
        (layoutMode.listeners.value as MutableSet<PreferenceChangeListener>).add(PreferenceChangeListener { value, key -> changes += value to key })
        val themes = mutableListOf<Theme>()
        ThemeManager.addOnChangedListener(ThemeListener { themes += it })

        layoutMode.set(ClipboardLayoutMode.GridView)
        ThemeManager.prefs.keyboardTheme.set(ThemeManager.builtinThemes[1])
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("GridView", preferences.getString("clipboard_layout_mode", null))
        assertEquals(ClipboardLayoutMode.GridView, layoutMode.value)
        assertEquals(listOf<Pair<Any?, String?>>(ClipboardLayoutMode.GridView to "clipboard_layout_mode"), changes)
        // The theme pref's group joined PrefsManager's groups, so its change reached the listener.
        assertEquals(listOf("DARK"), themes.map { it.name })
        assertEquals("DARK", ThemeManager.current().name)
    }
}
