/*
 * Starts the keyboard service through KeyboardHost and checks one scenario per test. The scenarios
 * are that the current panel sits in the input view's keyboard area, that English and pinyin
 * typing reach the editor, and that the candidate list grows on scroll. Others check that the
 * bottom inset view follows the navigation bar, that the input view's lifecycle resumes on
 * reattach, and that a phone editor gets the number panel. Each test builds its own host, while
 * state kept in singletons such as CandidateState and SingletonAccess is read after the calls that
 * change it.
 */
package com.sx.aikeyboard.keyboard

import android.text.InputType
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.sx.aikeyboard.keyboard.container.ShortcutPanelView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.aikeyboard.service.CandidateState
import com.sx.aikeyboard.singleton.InsetsHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The input view and typing, through AIKeyboardService as the system starts it. */
@RunWith(RobolectricTestRunner::class)
class KeyboardTest {
    /**
     * Clears the global Koin context after each test so the next test's host starts from none.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun englishKeysEditTheEditor() {
        val host = KeyboardHost()
        // The input view shows the input method's layout (pinyin, qwerty) in its keyboard area.
        assertEquals(host.input.keyboardArea, SingletonAccess.getInstance().current!!.parent)
        assertEquals("q", host.keyboard.softKeyboard.rows.first().first().getLabel())
        host.tap(-2)  // Chinese -> English
        // One shift tap capitalizes only the next letter: "hi" becomes "Hi". Then space, "yo",
        // delete (dropping "o") and the comma give "Hi y，".
        host.tap(-1)
        host.type("hi")
        host.tap(KeyEvent.KEYCODE_SPACE)
        host.type("yo")
        host.tap(KeyEvent.KEYCODE_DEL)
        host.tap("，")
        assertEquals("Hi y，", host.text)
        host.tap(-1, -1)  // locked shift
        host.type("ab")
        assertEquals("Hi y，AB", host.text)
    }

    @Test
    fun pinyinShowsCandidatesAndPickingCommits() {
        val host = KeyboardHost()
        // Pinyin is held as composition, so nothing reaches the editor yet; the bar shows it split
        // into syllables with an apostrophe.
        host.type("shenme")
        assertEquals("", host.text)
        val bar = host.input.candidatesBar
        assertEquals("shen'me", bar.composingView.text.toString())
        assertEquals("什么", CandidateState.candidateList.value!![0].text)
        // A tap on a candidate in the bar commits it.
        val list: RecyclerView = bar.candidateList
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("什么", host.text)
        // Space takes the first candidate syllable by syllable; delete and enter work on the composition.
        host.type("zhongguo")
        host.tap(KeyEvent.KEYCODE_SPACE)
        assertEquals("中guo", bar.composingView.text.toString())
        host.tap(KeyEvent.KEYCODE_SPACE)
        // After the second space "中国" is committed. Delete trims the new composition "hao" to "ha"
        // and enter commits that raw text, giving "什么中国ha".
        host.type("hao")
        host.tap(KeyEvent.KEYCODE_DEL)
        host.tap(KeyEvent.KEYCODE_ENTER)
        assertEquals("什么中国ha", host.text)
        assertEquals("", bar.composingView.text.toString())
    }

    @Test
    fun moreCandidatesLoadOnScroll() {
        val host = KeyboardHost()
        host.type("shi")
        val shown = CandidateState.candidateCount()
        val list = host.input.candidatesBar.candidateList
        // The count must rise once the list has been scrolled to its last loaded candidate and
        // laid out.
        list.smoothScrollToPosition(shown - 1)
        host.layout()
        assertTrue(CandidateState.candidateCount() > shown)
    }

    @Test
    fun bottomInsetKeepsTheKeysAboveTheNavigationBar() {
        val host = KeyboardHost()
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build()
        // A 48 px navigation bar inset at the bottom becomes the inset view's minimum height.
        ViewCompat.dispatchApplyWindowInsets(host.input, insets)
        assertEquals(48, host.input.bottomInsetView.minimumHeight)
        // The extra bottom space preference adds its height under the navigation bar's.
        PrefsManager.instance!!.generalPrefs.extraBottomSpace.set(true)
        // The same insets are dispatched again so the view recomputes with the preference on.
        ViewCompat.dispatchApplyWindowInsets(host.input, insets)
        assertEquals(48 + InsetsHolder.getInstance().extraBottomHeight, host.input.bottomInsetView.minimumHeight)
    }

    @Test
    fun inputViewObserversResumeWhenItIsAttachedAgain() {
        val host = KeyboardHost()
        val events = mutableListOf<Lifecycle.Event>()
        host.input.lifecycle.addObserver(LifecycleEventObserver { _, event -> events += event })
        val parent = host.input.parent as ViewGroup
        // Detach and reattach; the last lifecycle event seen must be ON_RESUME.
        parent.removeView(host.input)
        parent.addView(host.input)
        assertEquals(Lifecycle.Event.ON_RESUME, events.last())
    }

    @Test
    fun numberEditorGetsTheNumberLayout() {
        // A phone input type makes the current panel a ShortcutPanelView whose "7" key types into
        // the editor.
        val host = KeyboardHost { inputType = InputType.TYPE_CLASS_PHONE }
        assertTrue(SingletonAccess.getInstance().current is ShortcutPanelView)
        host.tap("7")
        assertEquals("7", host.text)
    }
}
