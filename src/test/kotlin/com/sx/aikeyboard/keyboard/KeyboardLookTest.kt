/*
 * Drives a KeyboardHost for a single-line editor whose action is send. It checks the enter key's
 * label, and that enter fires the editor action instead of adding text. It then presses a key by a
 * raw touch and reads the preview popup, and last compares the keyboard's colours with
 * ThemeManager's current theme.
 */
package com.sx.aikeyboard.keyboard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.graphics.drawable.ColorDrawable
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.view.popup.AutoScaleTextView
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The enter key follows the editor's action, a pressed key shows its preview, the theme colours the keyboard. */
@RunWith(RobolectricTestRunner::class)
class KeyboardLookTest {
    @Test
    fun enterActionPreviewAndTheme() {
        // Stays -1 unless the editor's action listener runs; the listener returns true, so the
        // action counts as handled.
        var action = -1
        val host = KeyboardHost {
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEND
            setOnEditorActionListener { _, id, _ -> action = id; true }
        }
        assertEquals("发送", host.input.enterAction.actionText.text.toString())
        // -2 switches Chinese to English, so "ok" is committed at once rather than held as pinyin.
        host.tap(-2)
        host.type("ok")
        // 66 is KeyEvent.KEYCODE_ENTER.
        host.tap(66)
        assertEquals(EditorInfo.IME_ACTION_SEND, action)
        assertEquals("ok", host.text)

        val key = host.key("q")
        val now = SystemClock.uptimeMillis()
        // Only ACTION_DOWN is sent, at the middle of the key's bounds, so the preview is still up
        // when the popup is read.
        host.keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (key.left + key.right) / 2f, (key.top + key.bottom) / 2f, 0))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val label = (popup.contentView as ViewGroup).getChildAt(0) as AutoScaleTextView
        assertEquals("q", label.text.toString())
        assertEquals(true, popup.isShowing)

        val theme = ThemeManager.current()
        assertEquals(theme.backgroundColor, (host.input.mSkbRoot.background as ColorDrawable).color)
        assertEquals(theme, host.keyboard.mActiveTheme)
    }
}
