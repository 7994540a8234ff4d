package com.sx.aikeyboard.keyboard

import android.view.inputmethod.EditorInfo
import com.sx.aikeyboard.data.theme.ThemeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import com.sx.aikeyboard.service.ImeService

/**
 * Enter on a multi-line editor, and a live theme change while the keyboard is up. In a class
 * of its own: ThemeManager.prefs is built at the JVM's first app start, and a later start in the
 * same JVM would reach the service only while that start's listeners escape the garbage collector.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeChangeTest {
    @Test
    fun enterDoesWhatItsLabelSaysAndAThemeChangeKeepsTheKeys() {
        var action = -1
        val host = KeyboardHost {
            imeOptions = EditorInfo.IME_ACTION_SEND // multi-line: the editor asks for no enter action
            setOnEditorActionListener { _, id, _ -> action = id; true }
        }
        assertTrue(host.info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0)
        assertEquals("发送", host.input.enterAction.actionText.text.toString())
        host.tap(66)
        assertEquals(EditorInfo.IME_ACTION_SEND, action)
        assertEquals("", host.text)

        ReflectionHelpers.setField(host.ime, "mDecorViewVisible", true) // the keyboard is up
        ThemeManager.prefs.keyboardTheme.set(ThemeManager.builtinThemes.first { it.isDark })
        host.idle()
        val rebuilt = (host.ime as ImeService).keyboardService!!
        assertTrue(rebuilt !== host.input)
        assertEquals(rebuilt.keyboardArea, SingletonAccess.getInstance().current!!.parent)
        assertEquals("发送", rebuilt.enterAction.actionText.text.toString())
        assertEquals("q", host.keyboard.softKeyboard.rows.first().first().getLabel())
        assertEquals(ThemeManager.current(), host.keyboard.mActiveTheme)
    }
}
