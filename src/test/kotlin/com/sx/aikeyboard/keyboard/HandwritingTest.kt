package com.sx.aikeyboard.keyboard

import android.os.SystemClock
import android.view.MotionEvent
import com.sx.aikeyboard.manager.KeyboardManager
import com.sx.aikeyboard.service.CandidateState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** K9: on the handwriting layout the keys type; strokes off them give candidates in the bar, a tap commits one. */
@RunWith(RobolectricTestRunner::class)
class HandwritingTest {
    @Test
    fun strokesGiveCandidatesAndKeysType() {
        val host = KeyboardHost()
        KeyboardManager.setInputType(0x3011)
        SingletonAccess.getInstance().start(KeyboardManager.inputType)
        host.layout()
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
}
