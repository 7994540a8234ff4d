/*
 * Switches between the handwriting, t9 and number layouts and checks that each side list lies over
 * its layout's -12 key. It taps one symbol in each and checks the editor text built from them,
 * then opens the number list's settings footer. The helpers pair each click or scroll with
 * host.layout() so the RecyclerViews bind the holders that the next lookup needs.
 */
package com.sx.aikeyboard.keyboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.keyboard.container.FunItemsContainer
import com.sx.aikeyboard.keyboard.container.KeyboardPanel
import com.sx.aikeyboard.keyboard.container.PrefixBar
import com.sx.aikeyboard.keyboard.container.PrefixPanelView
import com.sx.aikeyboard.keyboard.container.ShortcutPanelView
import com.sx.aikeyboard.manager.KeyboardManager
import com.sx.aikeyboard.prefs.behavior.MenuButtonType
import com.sx.aikeyboard.ui.activity.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The side symbol lists of the t9, handwriting and number layouts; a tap types, the footer opens the settings. */
@RunWith(RobolectricTestRunner::class)
class SideListsTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own host.
     */
    private val host = KeyboardHost()

    /** The input method picked in the grid that the menu bar's switcher opens. */
    private fun pick(label: String) {
        host.input.menuBar.handleMenuAction(MenuButtonType.KeyboardSwitcher)
        host.layout()
        val grid = SingletonAccess.getInstance().current as FunItemsContainer
        // A label missing from funItems gives index -1 and no holder, so the !! fails the test.
        grid.recyclerView.findViewHolderForAdapterPosition(grid.funItems.indexOfFirst { it.label == label })!!.itemView.performClick()
        host.layout()
    }

    private fun RecyclerView.tap(i: Int) {
        // Scrolling then laying out binds the holder at i; findViewHolderForAdapterPosition gives
        // null for an unbound position.
        scrollToPosition(i)
        host.layout()
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        host.layout()
    }

    /** The list covers its layout's side-list key (-12), which is left undrawn. */
    private fun assertOverKey(list: View, panel: KeyboardPanel) {
        val key = panel.keyboard!!.softKeyboard.findKeyByCode(-12)!!
        // The list may differ from the key by a fiftieth of the panel width: 21.6 px on a 1080 px
        // panel.
        val slack = panel.width / 50f
        assertEquals(key.left.toFloat(), list.left.toFloat(), slack)
        assertEquals(key.right.toFloat(), list.right.toFloat(), slack)
    }

    @Test fun sideListsTypeTheirSymbolsAndLinkToTheSettings() {
        pick("手写")
        val panel = SingletonAccess.getInstance().current as PrefixPanelView
        assertOverKey(panel.recyclerView, panel)
        panel.recyclerView.tap(0)
        pick("九宫格")
        val bar = SingletonAccess.getInstance().current as PrefixBar
        assertOverKey(bar.prefixList, bar)
        bar.prefixList.tap(8) // the ninth symbol: the first of the pinyin ones
        KeyboardManager.switchLayout(0x5000)
        host.layout()
        val numbers = SingletonAccess.getInstance().current as ShortcutPanelView
        numbers.recyclerView.tap(1)
        // Handwriting item 0, t9 item 8 and number item 1 typed "+", "，" and "-" in turn.
        assertEquals("+，-", host.text)

        // The last item is scrolled into view and laid out before the footer's menu row is
        // clicked.
        numbers.recyclerView.scrollToPosition(numbers.recyclerView.adapter!!.itemCount - 1)
        host.layout()
        (numbers.menuRow.getChildAt(0) as View).performClick()
        val started = shadowOf(host.activity.application).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!.getInt("type")) // the number symbols' page
    }
}
