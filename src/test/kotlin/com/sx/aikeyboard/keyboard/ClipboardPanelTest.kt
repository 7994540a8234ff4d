/*
 * Walks the clipboard and phrase lists of the keyboard's ClipboardContainer through PanelHost:
 * copies to the system clipboard show up as rows, a tapped row goes to the editor and closes the
 * panel, and each row's swipe menu pins or deletes it, with the database checked after each
 * change. Phrases are inserted straight into the database and shown by the same container opened
 * for phrases.
 */
package com.sx.aikeyboard.keyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.database.entry.Phrase
import com.sx.aikeyboard.keyboard.container.ClipboardContainer
import com.sx.aikeyboard.libs.recyclerview.SwipeMenuLayout
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.aikeyboard.prefs.behavior.MenuButtonType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Clipboard and phrases: the keyboard's clipboard panel lists copied text and saved phrases. */
@RunWith(RobolectricTestRunner::class)
class ClipboardPanelTest {
    private val host = PanelHost()

    /** The menu bar's clipboard or phrases button. */
    private fun open(mode: AiReplyMode): ClipboardContainer {
        // Only ClipBoard maps to the Clipboard button; every other mode opens Phrases.
        host.input.menuBar.handleMenuAction(if (mode == AiReplyMode.ClipBoard) MenuButtonType.Clipboard else MenuButtonType.Phrases)
        host.layout()
        return SingletonAccess.getInstance().current as ClipboardContainer
    }

    private fun copy(text: String) =
        (host.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))

    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView as SwipeMenuLayout

    /**
     * Reads each row's first child as a TextView for every adapter position, so every row must be
     * bound.
     */
    private fun texts(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.row(it).getChildAt(0).let { v -> (v as android.widget.TextView).text.toString() } }

    @Test fun copiedTextAndPhrasesAreListedTappedPinnedAndDeleted() {
        copy("会议改到三点")
        copy("明天见")
        var list = open(AiReplyMode.ClipBoard).recyclerView
        assertEquals(listOf("明天见", "会议改到三点"), texts(list)) // each copy recorded once, newest first
        list.row(1).getChildAt(0).performClick()
        assertEquals("会议改到三点", host.text)
        assertTrue(SingletonAccess.getInstance().current !is ClipboardContainer) // back to the keys
        // The tap closed the panel, so it is opened again before the next rows are used.
        list = open(AiReplyMode.ClipBoard).recyclerView

        list.row(1).rightMenu.getChildAt(0).performClick() // pin: kept clips come first
        host.layout()
        assertEquals(listOf("会议改到三点", "明天见"), texts(list))
        // The database's first row is the pinned clip, with isKeep set to 1.
        assertEquals(1, DataBaseKT.database.clipboardDao().getAll()[0].isKeep)
        // Row 1's swipe menu is opened before its second button, delete, is clicked.
        list.row(1).openMenu()
        list.row(1).rightMenu.getChildAt(1).performClick() // delete
        host.layout()
        assertEquals(listOf("会议改到三点"), DataBaseKT.database.clipboardDao().getAll().map { it.content })
        // The adapter follows the database: one row left.
        assertEquals(1, list.adapter!!.itemCount)

        DataBaseKT.database.phraseDao().insert(Phrase("晚点联系你", "", "", ""))
        host.input.menuBar.handleMenuAction(MenuButtonType.Phrases) // a press while the panel shows leaves it
        assertTrue(SingletonAccess.getInstance().current !is ClipboardContainer)
        list = open(AiReplyMode.Phrases).recyclerView
        assertEquals(listOf("晚点联系你"), texts(list))
        list.row(0).getChildAt(0).performClick()
        // The phrase goes in after the clip text already in the editor.
        assertEquals("会议改到三点晚点联系你", host.text)
        // In the phrases list the menu's second button deletes; AddPhraseTest uses the first to
        // edit.
        list.row(0).rightMenu.getChildAt(1).performClick() // delete the phrase
        host.layout()
        assertTrue(DataBaseKT.database.phraseDao().getAll().isEmpty())
        assertEquals(0, list.adapter!!.itemCount)
    }
}
