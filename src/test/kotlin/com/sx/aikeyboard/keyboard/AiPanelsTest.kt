/*
 * Drives the AI reply-help and topic panels end to end: PanelHost shows AIKeyboardService's input
 * view under an EditText, the candidates bar's AI tabs switch the keyboard area to a
 * ReplyContainer or TopicContainer, and the pages reach a local server started by BackendStandIn
 * through the sx.api.base.url property. Each dispatcher steps through pages by selectedIndex, 0
 * the main page, 1 the directions, 2 the replies, and waitFor polls for each step since the
 * answers come in later. A tapped reply goes to the editor in place of the draft, and the reply
 * page's keys go to the input connection.
 */
package com.sx.aikeyboard.keyboard

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.AIKeyboardService
import com.sx.aikeyboard.ai.containers.ReplyContainer
import com.sx.aikeyboard.ai.containers.TopicContainer
import com.sx.aikeyboard.ai.dispatchers.FeatureDispatcher
import com.sx.aikeyboard.ai.dispatchers.ReplyDispatcher
import com.sx.aikeyboard.ai.dispatchers.TopicDispatcher
import com.sx.aikeyboard.ai.feature.detail.ReplyHelpFeature
import com.sx.aikeyboard.ai.feature.main.reply.AIReplyHelpView
import com.sx.aikeyboard.ai.feature.main.topic.AITopicMainView
import com.sx.aikeyboard.ai.feature.type.ReplyHelpTypePanel
import com.sx.android.base.AppCompliance
import com.sx.ime.R
import com.sx.ime.databinding.AiModeTabsBinding
import com.sx.ime.databinding.AiReplyHelpDetailBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.koin.core.context.stopKoin
import stubs.server.BackendStandIn
import java.time.Duration

/** AI reply help and AI topics, on the keyboard's input view, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AiPanelsTest {
    /**
     * Started when the test instance is built, before start() passes its baseUrl on, and stopped
     * in stop() after each test.
     */
    private val server = BackendStandIn.start(0, 0)
    private val message = "周末一起去爬山吧，天气不错"
    /**
     * Built in start(), only after the base URL property is set.
     */
    private lateinit var host: PanelHost

    @Before fun start() {
        System.setProperty("sx.api.base.url", server.baseUrl())
        host = PanelHost()
        AppCompliance.agree() // the signed client sends the device id, known once agreed
        host.editor.setText("草稿")
        // Caret after the two draft characters; the tests check whether a committed reply leaves
        // this draft in place.
        host.editor.setSelection(2)
    }

    @After fun stop() {
        // Koin's global context is stopped so the next test's service begins with none running.
        stopKoin()
        server.stop()
        System.clearProperty("sx.api.base.url")
    }

    /** A tap on the candidates bar's AI tab; the keyboard area shows its panel. */
    private fun tab(tab: AiModeTabsBinding.() -> View) {
        host.input.candidatesBar.aiTabs.binding.tab().performClick()
        host.layout()
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        // Up to 200 rounds of 20 ms real sleep, about 4 s in all; each round also runs the main
        // looper for 50 ms of its clock, which delivers what was posted there.
        repeat(200) { if (cond()) return; Thread.sleep(20); host.layout() }
        throw AssertionError("timed out: $what")
    }

    /**
     * Throws on a position not bound yet, so callers scroll to it and lay out first.
     */
    private fun RecyclerView.item(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * The panel's paste control takes its text from this primary clip.
     */
    private fun copy(text: String) =
        (host.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))

    private fun replyMain(): com.sx.ime.databinding.EnterActionPanelBinding {
        tab { tvReplyHelp }
        assertTrue(SingletonAccess.getInstance().current is ReplyContainer)
        // Page 0 of ReplyDispatcher is the AIReplyHelpView whose binding holds the paste, generate
        // and clear controls.
        return (ReplyDispatcher.features[0] as AIReplyHelpView).binding
    }

    /** The types page shows the directions; picking the third opens its replies. */
    private fun pickDirection(d: FeatureDispatcher): AiReplyHelpDetailBinding {
        waitFor("directions") { d.selectedIndex == 1 }
        val types = (d.features[1] as ReplyHelpTypePanel).binding.recyclerView
        // Three directions come back for the message or topic sent.
        assertEquals(3, types.adapter!!.itemCount)
        types.item(2).findViewById<View>(R.id.cl_root).performClick()
        waitFor("replies") { d.selectedIndex == 2 }
        host.layout()
        return d.features[2].mViewBinding as AiReplyHelpDetailBinding
    }

    @Test fun pastedMessageGetsRepliesAndATappedReplyIsCommitted() {
        copy(message)
        val main = replyMain()
        assertTrue(main.root.isShown)
        main.thirdLabel.performClick() // paste
        assertEquals(message, main.secondLabel.text.toString())
        main.firstLabel.performClick() // generate
        val detail = pickDirection(ReplyDispatcher)
        // The title is the third direction's name, and the original message is shown above the
        // replies.
        assertEquals("真诚提问", detail.tvTitle.text.toString())
        assertEquals(message, detail.tvOriginal.text.toString())
        assertTrue(detail.llOriginal.isShown)
        detail.recyclerView.item(1).findViewById<View>(R.id.rl_root).performClick()
        // The editor holds only the reply, so the draft was replaced, not appended to.
        assertEquals("说到「天气不错」，能多跟我说说吗？", host.text)
        assertTrue((ReplyDispatcher.features[2] as ReplyHelpFeature).adapter!!.items[1].selected)
    }

    @Test fun topicChipGetsDirectionsAndATappedReplyIsCommitted() {
        tab { tvTopic }
        assertTrue(SingletonAccess.getInstance().current is TopicContainer)
        val main = TopicDispatcher.features[0] as AITopicMainView
        waitFor("topic groups") { main.binding.loadingView.visibility == View.GONE }
        host.layout()
        val groups = main.binding.topicList
        assertEquals(3, groups.adapter!!.itemCount)
        // PanelHost gives the input view 1080 px, and the topic page takes the keyboard area's
        // full width.
        assertEquals(host.input.keyboardArea.width, main.binding.root.width) // the page fills the panel
        for (g in 0 until 3) { // and each of the 7 topics is laid out on one line
            // Each group is scrolled into view and laid out first, since item() needs a bound
            // holder.
            groups.scrollToPosition(g)
            host.layout()
            val chips = groups.item(g).findViewById<RecyclerView>(R.id.recycler_view)
            (0 until chips.adapter!!.itemCount).forEach { assertEquals(1, (chips.item(it) as android.widget.TextView).lineCount) }
        }
        groups.scrollToPosition(0)
        host.layout()
        groups.item(0).findViewById<RecyclerView>(R.id.recycler_view).item(0).performClick() // 周末去哪儿玩
        val detail = pickDirection(TopicDispatcher)
        assertFalse(detail.llOriginal.isShown)
        detail.recyclerView.item(0).findViewById<View>(R.id.rl_root).performClick()
        // The chip's topic reaches the editor and the draft is gone; the message argument prints
        // the text if this fails.
        assertTrue(host.text, host.text.contains("周末去哪儿玩") && !host.text.contains("草稿"))
        tab { tvKeyboard } // back to the keys
        assertTrue(SingletonAccess.getInstance().current is com.sx.aikeyboard.keyboard.container.KeyboardCodePanel)
    }

    @Test fun emptyPasteSendsNothingAndAFailedRequestStaysOnTheMessage() {
        copy("")
        val main = replyMain()
        main.thirdLabel.performClick()
        main.firstLabel.performClick()
        assertEquals(View.GONE, main.frameLayout.visibility) // nothing to send
        copy(message)
        main.thirdLabel.performClick()
        server.stop() // the request fails: an empty list, and the page stays
        main.firstLabel.performClick()
        // The failed request ends with the frame hidden again, and selectedIndex stays 0 rather
        // than moving on to the directions.
        waitFor("failed request") { main.frameLayout.visibility == View.GONE }
        assertEquals(0, ReplyDispatcher.selectedIndex)
        main.titleText.performClick() // clear: the paste hint shows again
        assertEquals("", main.secondLabel.text.toString())
        assertTrue(main.thirdLabel.isShown)
    }

    @Test fun detailKeysEditTheEditorAndBackStepsAPage() {
        copy(message)
        val main = replyMain()
        main.thirdLabel.performClick()
        main.firstLabel.performClick()
        val detail = pickDirection(ReplyDispatcher)
        val keys = mutableListOf<Int>() // Robolectric delivers no IME key events to views: the connection records them
        // Swaps the connection the host put into mStartedInputConnection for a wrapper that
        // forwards every call to it and records each key code sent.
        ReflectionHelpers.setField(host.ime, "mStartedInputConnection", object : InputConnectionWrapper(host.connection, true) {
            override fun sendKeyEvent(event: KeyEvent) = super.sendKeyEvent(event).also { keys += event.keyCode }
        })
        detail.ivDel.performClick()
        detail.tvConfirm.performClick()
        host.layout()
        // Delete and confirm each send one key event, in that order.
        assertEquals(listOf(KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_ENTER), keys)
        detail.tvClear.performClick()
        // Clear empties the editor, the draft included.
        assertEquals("", host.text)
        detail.ivBack.performClick()
        // Back steps one page, replies to directions; the directions page's own back button then
        // returns to the main page.
        assertEquals(1, ReplyDispatcher.selectedIndex)
        (ReplyDispatcher.features[1] as ReplyHelpTypePanel).binding.backButton.performClick()
        assertEquals(0, ReplyDispatcher.selectedIndex)
        assertTrue(main.root.isShown)
    }
}

/** AIKeyboardService created, its input view shown for an activity's EditText (its input connection). */
class PanelHost {
    /**
     * A set-up Activity whose window holds both the editor and the input view.
     */
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val editor = EditText(activity)
    /**
     * The service is only created, never bound; its input connection is put in by reflection
     * below.
     */
    val ime: InputMethodService = Robolectric.buildService(AIKeyboardService::class.java).create().get()
    val input: KeyboardService
    val info = EditorInfo()
    /**
     * Filled in by onCreateInputConnection, the same EditorInfo is then passed to
     * onStartInputView.
     */
    val connection = editor.onCreateInputConnection(info)

    init {
        // Set before the input view is created and started, so both steps find the editor's
        // connection in place.
        ReflectionHelpers.setField(ime, "mStartedInputConnection", connection)
        input = ime.onCreateInputView() as KeyboardService
        ime.onStartInputView(info, false)
        // Both in the activity's window, so the panels get attached as in the keyboard's window.
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(editor)
            // A fixed 1080 px width gives the panels a width to lay out in; the height wraps the
            // content.
            addView(input, ViewGroup.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
        editor.requestFocus()
        layout()
    }

    /**
     * Runs the main looper for 50 ms of its clock; KeyboardHost idles a full second instead.
     */
    fun layout() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    val text: String get() = editor.text.toString()
}
