package com.sx.aikeyboard.keyboard

import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.database.entry.Phrase
import com.sx.aikeyboard.keyboard.container.ClipboardContainer
import com.sx.aikeyboard.libs.recyclerview.SwipeMenuLayout
import com.sx.aikeyboard.prefs.behavior.MenuButtonType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A phrase's edit entry opens the phrase editor over the keys; typing codes it by its initials, enter saves it. */
@RunWith(RobolectricTestRunner::class)
class AddPhraseTest {
    private val host = KeyboardHost()

    private fun phrases(): ClipboardContainer {
        host.input.menuBar.handleMenuAction(MenuButtonType.Phrases)
        host.layout()
        return SingletonAccess.getInstance().current as ClipboardContainer
    }

    private fun ClipboardContainer.row(i: Int) = recyclerView.findViewHolderForAdapterPosition(i)!!.itemView as SwipeMenuLayout

    @Test fun editedPhraseIsCodedSavedAndTyped() {
        DataBaseKT.database.phraseDao().insert(Phrase("晚点联系你", "", "", ""))
        phrases().row(0).rightMenu.getChildAt(0).performClick() // edit
        host.layout()
        val editor = host.input.addPhraseView!!
        host.type("hao")
        host.tap(62, 67) // space picks the first candidate into the phrase, not the editor; delete takes it back
        assertEquals("晚点联系你", editor.phraseInput.text.toString())
        host.type("hao")
        val hao = host.input.candidatesBar.adapter.items[0].text
        host.tap(62)
        assertEquals("晚点联系你$hao", editor.phraseInput.text.toString())
        assertEquals("wdlx", editor.codeInput.text.toString()) // at most 4 initials
        host.tap(66) // enter saves
        assertNull(host.input.addPhraseView)
        val saved = DataBaseKT.database.phraseDao().getAll().first { it.content == "晚点联系你$hao" }
        assertEquals(listOf("wdlx", "9359"), listOf(saved.qwerty, saved.t9))

        phrases().row(0).getChildAt(0).performClick()
        assertEquals("晚点联系你$hao", host.text)
        host.type("wdlx") // its code brings it up first among the candidates; space commits it
        assertEquals("晚点联系你$hao", host.input.candidatesBar.adapter.items[0].text)
        host.tap(62)
        assertEquals("晚点联系你$hao".repeat(2), host.text)
    }
}
