package com.sx.aikeyboard.keyboard

import android.os.SystemClock
import android.view.MotionEvent
import com.sx.aikeyboard.manager.KeyboardManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** K9: on the handwriting layout a touch off the keys draws a stroke; the keys still type. */
@RunWith(RobolectricTestRunner::class)
class HandwritingTest {
    @Test
    fun strokesOffTheKeysAndKeysOnThem() {
        val host = KeyboardHost()
        KeyboardManager.setInputType(0x3011)
        SingletonAccess.getInstance().start(KeyboardManager.inputType)
        host.layout()
        val view = host.keyboard as HandwritingView
        val side = host.key(-12)
        val x = side.right + 100f
        val y = side.top + 40f
        val t = SystemClock.uptimeMillis()
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0)))
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + 30, y + 20, 0)))
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + 60, y + 30, 0)))
        host.tap("，")
        assertEquals("，", host.text)
    }
}
