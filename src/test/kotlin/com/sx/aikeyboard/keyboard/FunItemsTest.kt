package com.sx.aikeyboard.keyboard

import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.keyboard.container.FunItemTouchCallback
import com.sx.aikeyboard.keyboard.container.FunItemsContainer
import com.sx.aikeyboard.keyboard.container.PrefixPanelView
import com.sx.aikeyboard.manager.KeyboardManager
import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import com.sx.aikeyboard.database.entry.Phrase
import com.sx.aikeyboard.keyboard.container.ClipboardContainer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The input-method grid picks a layout; a drag reorders it and the order is saved as SkbFun. */
@RunWith(RobolectricTestRunner::class)
class FunItemsTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun gridPicksLayoutAndKeepsDraggedOrder() {
        val host = KeyboardHost()
        KeyboardManager.switchLayout(-2)
        host.layout()
        val grid = SingletonAccess.getInstance().current as FunItemsContainer
        assertEquals(AiReplyMode.Pinyin26Jian, grid.funItems.first().menuMode)
        val list: RecyclerView = grid.recyclerView

        // Drag the first item (全拼) onto the third place.
        FunItemTouchCallback(grid).onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(2)!!)
        assertEquals(listOf("乐拼17", "手写", "全拼"), grid.funItems.take(3).map { it.label })
        val names = grid.funItems.map { it.menuMode.name }
        val saved = DataBaseKT.database.skbFunDao().getSortList().sortedBy { it.position }.map { it.name }
        assertEquals(names, saved.filter { it in names })

        // Tapping 手写 switches to the handwriting layout and stores it as the input type.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        host.layout()
        assertTrue(SingletonAccess.getInstance().current is PrefixPanelView) // the handwriting layout with its side list
        assertEquals(0x3011, PrefsManager.instance!!.generalPrefs.inputType.get())
        assertEquals("handwriting", PrefsManager.instance!!.generalPrefs.layoutName.get())

        // A grid built again (the input method changed) keeps the saved order.
        KeyboardManager.switchLayout(-2)
        val again = SingletonAccess.getInstance().current as FunItemsContainer
        assertEquals(grid.funItems.map { it.menuMode }, again.funItems.map { it.menuMode })
    }

    /** With the menu bar's defaults, the grid's entries open the clipboard list, the phrase list and an empty phrase editor. */
    @Test
    fun gridEntriesOpenTheListsAndAnEmptyPhraseEditor() {
        val host = KeyboardHost()
        DataBaseKT.database.phraseDao().insert(Phrase("晚点联系你", "", "", ""))
        host.pickInGrid(AiReplyMode.ClipBoard)
        assertEquals(AiReplyMode.ClipBoard, (SingletonAccess.getInstance().current as ClipboardContainer).currentType)
        host.pickInGrid(AiReplyMode.Phrases)
        assertEquals(1, (SingletonAccess.getInstance().current as ClipboardContainer).recyclerView.adapter!!.itemCount)
        host.pickInGrid(AiReplyMode.AddPhrases)
        val editor = host.input.addPhraseView!!
        assertEquals("", editor.phraseInput.text.toString())
        host.type("hao")
        host.tap(62)
        assertTrue(editor.phraseInput.text!!.isNotEmpty()) // the keys write into it
    }
}
