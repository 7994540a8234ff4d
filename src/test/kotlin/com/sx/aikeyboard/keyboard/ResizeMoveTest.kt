/*
 * Opens the grid's height or one-handed item to put a drag handle over the current panel and drags
 * it with synthetic touches. It then checks the stored prefs and the resulting sizes and padding.
 */
package com.sx.aikeyboard.keyboard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.aikeyboard.singleton.AppSettings
import com.sx.ime.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The grid's height and one-handed items put a handle over the keys; dragging it resizes or moves the keyboard. */
@RunWith(RobolectricTestRunner::class)
class ResizeMoveTest {
    /**
     * Picks [mode] in the grid, then finds the handle inside the current panel.
     */
    private fun handle(host: KeyboardHost, mode: AiReplyMode): View {
        host.pickInGrid(mode)
        return SingletonAccess.getInstance().current!!.findViewById(R.id.keyboard_handle)
    }

    /**
     * Down at y 100, then move and up at y 100+dy, 20 ms apart; a negative dy drags upward.
     */
    private fun drag(v: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 100f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10f, 100f + dy, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10f, 100f + dy, 0))
    }

    @Test
    fun dragResizesThenMoves() {
        val host = KeyboardHost()
        val before = AppSettings.getInstance().keyboardHeight
        val resize = handle(host, AiReplyMode.KeyboardHeight)
        // A 40 px upward drag sets primaryHeight to 1.01, and the keyboard height becomes before ×
        // 1.01 rounded: 700 gives 707.
        drag(resize, -40f)
        // Layout is needed before the holder's and panel's heights can match the new height.
        host.layout()
        val prefs = PrefsManager.instance!!.keyboardPrefs
        assertEquals(1.01f, prefs.primaryHeight.get(), 0.001f)
        val after = AppSettings.getInstance().keyboardHeight
        assertEquals(Math.round(before * 1.01f), after)
        assertEquals(after, host.input.keyboardHolder.height)
        assertEquals(after, SingletonAccess.getInstance().current!!.height)
        // The drag ends with a click that takes the handle away.
        assertNull(SingletonAccess.getInstance().current!!.findViewById(R.id.keyboard_handle))

        // A 50 px upward drag on the one-handed handle lifts the keyboard by giving the input view
        // 50 px of bottom padding, also stored in bottomPadding.
        drag(handle(host, AiReplyMode.OneHanded), -50f)
        assertEquals(50, host.input.paddingBottom)
        assertEquals(50, prefs.bottomPadding.get())
        assertNull(SingletonAccess.getInstance().current!!.findViewById(R.id.keyboard_handle))
    }
}
