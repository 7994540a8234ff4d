/*
 * Opens the symbols panel with key -4, types symbols from its pager and reads the used symbols
 * back from the database. It drives the delete button through a tap, a second tap and a hold,
 * using the main looper's clock, then reopens the panel to type from the used tab. The helpers
 * reach views inside ViewPager2 by a depth-first search.
 */
package com.sx.aikeyboard.keyboard

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.keyboard.container.KeyboardCodePanel
import com.sx.aikeyboard.keyboard.container.SymbolsPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The symbols panel commits symbols, remembers them, and its delete key deletes and repeats. */
@RunWith(RobolectricTestRunner::class)
class SymbolsPanelTest {
    @Test
    fun symbolsCommitAndDeleteRepeats() {
        val host = KeyboardHost()
        host.tap(-4)
        val panel = SingletonAccess.getInstance().current as SymbolsPanel
        val pager = find(panel) { it is ViewPager2 } as ViewPager2
        pager.currentItem = 1
        host.layout()
        // Five taps on 。 and one on ， commit six symbols; the database keeps each symbol once, so
        // the set has two.
        repeat(5) { symbol(pager, "。").performClick() }
        symbol(pager, "，").performClick()
        assertEquals("。。。。。，", host.text)
        assertEquals(setOf("。", "，"), DataBaseKT.database.usedSymbolDao().getSymbol().map { it.symbol }.toSet())

        fun touch(action: Int) = panel.deleteButton.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1f, 1f, 0))
        touch(MotionEvent.ACTION_DOWN); touch(MotionEvent.ACTION_UP)  // first tap: delete mode only
        assertEquals("。。。。。，", host.text)
        touch(MotionEvent.ACTION_DOWN); touch(MotionEvent.ACTION_UP)  // a tap deletes one
        assertEquals("。。。。。", host.text)
        touch(MotionEvent.ACTION_DOWN)                                  // held: repeats after 400 ms
        // The assertion needs at least two deletions from the five symbols left during the 520 ms,
        // but not all of them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(520))
        touch(MotionEvent.ACTION_UP)
        assertTrue(host.text.length in 1..3)

        (find(panel) { it is TextView && it.text == "返回" } as View).performClick()
        assertTrue(SingletonAccess.getInstance().current is KeyboardCodePanel)
        host.tap(-4) // opened again on the same input view, the used tab lists what was typed
        pager.currentItem = 0
        host.layout()
        symbol(pager, "，").performClick()
        assertTrue(host.text.endsWith("，"))
    }

    private fun symbol(pager: ViewPager2, s: String): View {
        // ViewPager2's first child is its internal RecyclerView; the page at currentItem must
        // already be bound, so callers lay out first.
        val pages = pager.getChildAt(0) as RecyclerView
        val grid = pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        return find(grid) { it is TextView && it.text == s }!!
    }

    /**
     * Pre-order depth-first: the view itself, then each child in order; null when nothing matches.
     */
    private fun find(v: View, p: (View) -> Boolean): View? =
        if (p(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), p) } }
}
