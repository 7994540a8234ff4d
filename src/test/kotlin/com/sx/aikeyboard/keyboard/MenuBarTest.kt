package com.sx.aikeyboard.keyboard

import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.InputConnectionWrapper
import com.sx.aikeyboard.keyboard.container.ClipboardContainer
import com.sx.aikeyboard.keyboard.container.FunItemsContainer
import com.sx.aikeyboard.keyboard.container.KeyboardCodePanel
import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.aikeyboard.prefs.behavior.MenuButtonType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The menu bar's buttons (layout switch, clipboard toggle) and its drag moving the cursor. */
@RunWith(RobolectricTestRunner::class)
class MenuBarTest {
    @Test
    fun buttonsSwitchPanelsAndDragMovesCursor() {
        KeyboardHost() // the app has started, so its prefs exist
        PrefsManager.instance!!.generalPrefs.menuButtonLeft.set(MenuButtonType.Clipboard.name)
        val host = KeyboardHost()
        val bar = host.input.menuBar

        bar.rightButton.performClick()  // KeyboardSwitcher: the input-method grid
        assertTrue(SingletonAccess.getInstance().current is FunItemsContainer)
        bar.leftButton.performClick()   // Clipboard toggles the clipboard panel ...
        host.layout()
        assertTrue(SingletonAccess.getInstance().current is ClipboardContainer)
        bar.leftButton.performClick()   // ... and back to the keys
        assertTrue(SingletonAccess.getInstance().current is KeyboardCodePanel)

        // A drag to the left of 25 px sends two cursor-left keys to the editor.
        val keys = ArrayList<Int>()
        val connection = host.ime.currentInputConnection
        ReflectionHelpers.setField(host.ime, "mStartedInputConnection", object : InputConnectionWrapper(connection, true) {
            override fun sendKeyEvent(event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN) keys.add(event.keyCode)
                return super.sendKeyEvent(event)
            }
        })
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 88f, MotionEvent.ACTION_MOVE to 75f)
            .forEach { (action, x) -> bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10f, 0)) }
        assertEquals(listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT), keys)
    }
}
