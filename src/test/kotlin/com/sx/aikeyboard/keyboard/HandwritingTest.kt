package com.sx.aikeyboard.keyboard

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import com.sx.aikeyboard.manager.KeyboardManager
import com.sx.aikeyboard.service.CandidateState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** On the handwriting layout the keys type; strokes off them give candidates in the bar, a tap commits one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HandwritingTest {
    @After
    fun stop() = stopKoin()

    /** The keyboard on the handwriting layout. */
    private fun handwritingHost() = KeyboardHost().apply {
        KeyboardManager.setInputType(0x3011)
        SingletonAccess.getInstance().start(KeyboardManager.inputType)
        layout()
    }

    @Test
    fun strokesGiveCandidatesAndKeysType() {
        val host = handwritingHost()
        host.tap("，")
        assertEquals("，", host.text)
        val view = host.keyboard as HandwritingView
        val side = host.key(-12)
        val x = side.right + 100f
        val t = SystemClock.uptimeMillis()
        // Two strokes across, one under the other: 二 comes first.
        for (y in listOf(side.top + 40f, side.top + 120f)) {
            assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0)))
            assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + 80, y + 2, 0)))
            assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + 160, y, 0)))
        }
        host.layout()
        assertEquals("二", CandidateState.candidateList.value!![0].text)
        host.input.candidatesBar.candidateList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("，二", host.text)
    }

    @Test
    fun slowStrokesDrawWideAndANewWordKeepsItsFirstPoint() {
        val host = handwritingHost()
        val view = host.keyboard as HandwritingView
        // The writing area is left of the side list.
        val x = 40f
        val y = host.key(-12).top + 40f
        fun touch(action: Int, px: Float, py: Float) =
            assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, px, py, 0)))
        fun drawn(px: Float, py: Float): Boolean {
            val bitmap = HandwritingView::class.java.getDeclaredField("bitmap").apply { isAccessible = true }.get(view) as Bitmap
            return bitmap.getPixel(px.toInt(), py.toInt()) ushr 24 != 0
        }
        // A slow stroke in short moves is drawn whole, at the widest line.
        touch(MotionEvent.ACTION_DOWN, x, y)
        for (i in 1..15) { Thread.sleep(30); touch(MotionEvent.ACTION_MOVE, x + 4 * i, y) }
        touch(MotionEvent.ACTION_UP, x + 64, y)
        assertTrue(drawn(x + 30, y + 4))
        // After a pause past the delay the next word starts where the finger went down.
        Thread.sleep(1000)
        touch(MotionEvent.ACTION_DOWN, x, y + 80)
        for (i in 1..3) touch(MotionEvent.ACTION_MOVE, x + 30 * i, y + 80)
        touch(MotionEvent.ACTION_UP, x + 120, y + 80)
        assertTrue(drawn(x, y + 80))
    }
}
