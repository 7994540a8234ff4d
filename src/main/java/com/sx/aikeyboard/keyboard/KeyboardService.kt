package com.sx.aikeyboard.keyboard

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import androidx.core.view.ViewCompat
import app.ui.listeners.CallbackAdapter
import com.sx.aikeyboard.data.theme.Theme
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.database.entry.Phrase
import com.sx.aikeyboard.entity.keyboard.KeyboardKey
import com.sx.aikeyboard.manager.KeyboardManager
import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.aikeyboard.service.CandidateState
import com.sx.aikeyboard.service.ImeService
import com.sx.aikeyboard.singleton.AppSettings
import com.sx.aikeyboard.view.CandidatesBar
import com.sx.aikeyboard.view.AddPhraseInputView
import com.sx.aikeyboard.view.MenuBarView
import com.sx.aikeyboard.view.text.EnterActionSwitcherView
import com.sx.aikeyboard.view.widget.LifecycleRelativeLayout
import com.sx.ime.R
import com.valmetia.inputmethod.CandidateSource
import com.valmetia.inputmethod.core.CandidateListItem
import com.valmetia.inputmethod.core.Rime
import stubs.handwriting.StrokeRecognizer

/**
 * The keyboard's input view: the candidates bar over the keyboard area (mTopLevelContainer),
 * which shows KeyRepeatController's current container, and below them a view as high as the
 * navigation bar inset. It turns keys into edits of the editor through the service's input
 * connection; in Chinese input letters build a pinyin composition whose candidates the bar shows.
 */
class KeyboardService(context: Context, val service: ImeService) : LifecycleRelativeLayout(context) {
    var editorInfo: EditorInfo? = null

    val inputConnection: InputConnection? get() = service.currentInputConnection

    /**
     * Text before the cursor that a panel took away, kept so it can be told apart later.
     */
    var lastTextBeforeCursor: String = ""

    var selectionEnd = 0

    /**
     * Shift: 0 off, 1 for the next letter, 2 locked.
     */
    var shiftState = 0

    /**
     * The enter key's label for the editor's action.
     */
    val enterAction = EnterActionSwitcherView(context, null)

    val candidatesBar = CandidatesBar(context, this).apply { id = R.id.candidates_bar }

    /**
     * Keeps the keyboard area as high as the keyboard whatever the container shows.
     */
    val keyboardHolder = ImageView(context).apply { id = R.id.iv_keyboard_holder }

    val keyboardArea = FrameLayout(context)

    val mTopLevelContainer = RelativeLayout(context)

    val mSkbRoot = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /**
     * The bar under the keys: the menu buttons the prefs choose; a drag across it moves the cursor.
     */
    val menuBar = MenuBarView(context, this)

    val bottomInsetView: View = Space(context)

    init {
        val settings = AppSettings.getInstance()
        mTopLevelContainer.addView(candidatesBar, RelativeLayout.LayoutParams(-1, settings.candidateHeight))
        mTopLevelContainer.addView(keyboardHolder, RelativeLayout.LayoutParams(-1, settings.keyboardHeight).apply {
            addRule(RelativeLayout.BELOW, R.id.candidates_bar)
        })
        mTopLevelContainer.addView(keyboardArea, RelativeLayout.LayoutParams(-1, settings.keyboardHeight).apply {
            addRule(RelativeLayout.ALIGN_TOP, R.id.iv_keyboard_holder)
            addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_keyboard_holder)
        })
        mSkbRoot.addView(mTopLevelContainer, LinearLayout.LayoutParams(-1, -2))
        mSkbRoot.addView(menuBar, LinearLayout.LayoutParams(-1, -2))
        mSkbRoot.addView(bottomInsetView, LinearLayout.LayoutParams(-1, -2))
        ViewCompat.setOnApplyWindowInsetsListener(this, CallbackAdapter(this, 0))
        addView(mSkbRoot, LayoutParams(-1, -2))
        // A custom theme's cropped image, else the theme's colour, behind the bar and the keys.
        val image = (ThemeManager.current() as? Theme.Custom)?.backgroundImage?.let { BitmapFactory.decodeFile(it.croppedFilePath) }
        if (image != null) mSkbRoot.background = BitmapDrawable(resources, image)
        else mSkbRoot.setBackgroundColor(ThemeManager.current().backgroundColor)
        // Where the keyboard was last moved to (KeyboardTouchListener's move mode).
        PrefsManager.instance!!.keyboardPrefs.run {
            (if (settings.padsKeyboardView()) this@KeyboardService else mSkbRoot).setPadding(0, 0, rightPadding.get(), bottomPadding.get())
        }
        // Containers built for an earlier input view send their keys there, so they go.
        SingletonAccess.getInstance().apply {
            reset()
            current = null
            keyboardService = this@KeyboardService
        }
    }

    /**
     * A new editor: the composition is dropped and the number layout shown for a number or phone
     * editor, the input method's layout for any other; the same editor again keeps the layout.
     */
    fun startInput(info: EditorInfo, restarting: Boolean) {
        editorInfo = info
        enterAction.updateActionUi(info)
        Rime.clearComposition()
        updateComposition()
        val numeric = info.inputType and InputType.TYPE_MASK_CLASS in listOf(InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE)
        if (!restarting) {
            SingletonAccess.getInstance().start(if (numeric) NUMBER_LAYOUT else KeyboardManager.inputType)
        } else if (SingletonAccess.getInstance().current == null) {
            SingletonAccess.getInstance().start(KeyboardManager.layoutCode)
        }
    }

    fun finishInput() {
        Rime.clearComposition()
        updateComposition()
    }

    /**
     * Shows the controller's current container in the keyboard area.
     */
    fun updateLayout() {
        val current = SingletonAccess.getInstance().current ?: return
        keyboardHolder.layoutParams = keyboardHolder.layoutParams.apply { height = AppSettings.getInstance().keyboardHeight }
        if (current.parent !== keyboardArea) {
            (current.parent as? ViewGroup)?.removeView(current)
            keyboardArea.removeAllViews()
            keyboardArea.addView(current, FrameLayout.LayoutParams(-1, -1))
        }
    }

    /**
     * An AI tab of the candidates bar: reply help and topics open their panels, any other mode
     * the keys.
     */
    fun handleReplyMode(mode: AiReplyMode, text: String) {
        when (mode) {
            AiReplyMode.AI_REPLY_HELP -> SingletonAccess.getInstance().setMode(KeyboardMode.AiReply)
            AiReplyMode.AI_TOPIC -> SingletonAccess.getInstance().setMode(KeyboardMode.AiTopic)
            else -> SingletonAccess.getInstance().start(KeyboardManager.layoutCode)
        }
    }

    /**
     * The phrase editor over the keys while a phrase is written (AddPhrases): text goes into it and
     * enter saves it.
     */
    var addPhraseView: AddPhraseInputView? = null

    fun showAddPhrase(extra: String) {
        addPhraseView = AddPhraseInputView(context).also {
            it.setExtraData(extra)
            mSkbRoot.addView(it, 0, LinearLayout.LayoutParams(-1, -2))
        }
        SingletonAccess.getInstance().start(KeyboardManager.layoutCode)
    }

    fun handleKey(key: KeyboardKey) = sendKey(key)

    fun onKeyPressed(key: KeyboardKey) = sendKey(key)

    /**
     * A click on a view that stands for a key (the key is its tag) sends that key.
     */
    fun handleClick(view: View) {
        (view.tag as? KeyboardKey)?.let { sendKey(it) }
    }

    /**
     * A key from a keyboard or panel: text keys (kind 2) commit their label, kind 3 ends the
     * composition with its first candidate, the others act by their code.
     */
    fun sendKey(key: KeyboardKey) {
        val code = key.keyType
        when {
            key.kind == KeyboardKey.TEXT -> {
                finishComposition()
                commitText(key.getLabel())
            }
            key.kind == KeyboardKey.CONFIRM -> if (isComposing()) pickCandidate(0)
            code in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z -> typeLetter('a' + (code - KeyEvent.KEYCODE_A))
            code == -1 -> {
                shiftState = (shiftState + 1) % 3
                SingletonAccess.getInstance().refresh()
            }
            code == -2 -> {
                finishComposition()
                KeyboardManager.switchLanguage()
            }
            code == KeyEvent.KEYCODE_DEL -> if (isComposing()) {
                Rime.processKey(Rime.BACKSPACE, 0)
                updateComposition()
            } else {
                deleteBeforeCursor()
            }
            code == KeyEvent.KEYCODE_SPACE -> if (isComposing()) pickCandidate(0) else commitText(" ")
            code == KeyEvent.KEYCODE_ENTER -> if (isComposing()) {
                Rime.commitComposition()
                updateComposition()
            } else {
                enter()
            }
            code == -4 -> {
                finishComposition()
                SingletonAccess.getInstance().setMode(KeyboardMode.Symbols)
            }
            code == -23 -> sendDownUp(KeyEvent.KEYCODE_MOVE_HOME)
            code == -24 -> sendDownUp(KeyEvent.KEYCODE_MOVE_END)
            code > 0 -> {
                finishComposition()
                if (key.getLabel().isNotEmpty()) commitText(key.getLabel()) else sendDownUp(code)
            }
        }
    }

    private fun typeLetter(letter: Char) {
        if (KeyboardManager.isChinese && shiftState == 0) {
            Rime.processKey(letter.code, 0)
            updateComposition()
            return
        }
        commitText(if (shiftState > 0) letter.uppercase() else letter.toString())
        if (shiftState == 1) {
            shiftState = 0
            SingletonAccess.getInstance().refresh()
        }
    }

    fun isComposing(): Boolean = written.isNotEmpty() || Rime.getRimeStatus().isComposing

    /**
     * The characters the strokes on the handwriting layout look like, best first, until one is
     * picked or the composition changes.
     */
    private var written: List<CandidateListItem> = emptyList()

    /**
     * Recognizes the strokes of trace (x, y pairs; -1, 0 ends a stroke) and shows the characters
     * in the candidates bar.
     */
    fun recognize(trace: List<Short>) {
        written = StrokeRecognizer.recognize(trace.toShortArray()).map { CandidateListItem("", it) }
        CandidateSource.allCandidates = written
        CandidateState.lastVisiblePosition = -1
        CandidateState.candidateList.value = CandidateSource.fetchMoreCandidates()
    }

    /**
     * Picks the candidate at position of the composition.
     */
    fun onPositionSelected(position: Int) = pickCandidate(position)

    fun pickCandidate(position: Int) {
        written.getOrNull(position)?.let {
            commitText(it.text)
            return updateComposition()
        }
        phrases.getOrNull(position)?.let {
            Rime.clearComposition()
            commitText(it.content)
            return updateComposition()
        }
        Rime.selectCandidate(position - phrases.size)
        updateComposition()
    }

    /**
     * The saved phrases whose code (qwerty, t9 or lx17) is the typed input; they come first
     * among the candidates.
     */
    private var phrases: List<Phrase> = emptyList()

    /**
     * Commits an unfinished composition as typed.
     */
    private fun finishComposition() {
        if (written.isNotEmpty()) pickCandidate(0)
        if (isComposing()) {
            Rime.commitComposition()
            updateComposition()
        }
    }

    /**
     * Commits what the engine committed and shows the composition and its first candidates.
     */
    fun updateComposition() {
        written = emptyList()
        Rime.getRimeCommit()?.let { commitText(it.commitText) }
        val context = Rime.getRimeContext()
        phrases = if (context.input.isEmpty()) emptyList() else DataBaseKT.database.phraseDao().getByCode(context.input)
        CandidateSource.allCandidates = phrases.map { CandidateListItem(context.input, it.content) } + context.candidates
        CandidateState.lastVisiblePosition = -1
        CandidateState.candidateList.value = CandidateSource.fetchMoreCandidates()
        candidatesBar.setComposingText(context.composition.preedit ?: "")
    }

    fun commitText(text: CharSequence) {
        addPhraseView?.let { return it.insertText(text.toString()) }
        inputConnection?.commitText(text, 1)
    }

    fun sendKeyEvent(event: KeyEvent) {
        inputConnection?.sendKeyEvent(event)
    }

    /**
     * Runs the editor's action when the key is labelled with it (send, search, go, next), else a
     * plain enter.
     */
    private fun enter() {
        addPhraseView?.let {
            it.savePhrase()
            if (it.phraseInput.text.isNullOrBlank()) return
            mSkbRoot.removeView(it)
            addPhraseView = null
            return
        }
        if (enterAction.actionText.visibility == View.VISIBLE) {
            inputConnection?.performEditorAction(editorInfo!!.imeOptions and EditorInfo.IME_MASK_ACTION)
        } else {
            sendDownUp(KeyEvent.KEYCODE_ENTER)
        }
    }

    private fun sendDownUp(code: Int) = service.sendDownUpKeyEvents(code)

    /**
     * Deletes the selection, or else the code point before the cursor.
     */
    private fun deleteBeforeCursor() {
        addPhraseView?.let { v -> (if (v.codeInput.isFocused) v.codeInput else v.phraseInput).onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) }?.let { return }
        val ic = inputConnection ?: return
        if (!ic.getSelectedText(0).isNullOrEmpty()) ic.commitText("", 1)
        else ic.deleteSurroundingTextInCodePoints(1, 0)
    }

    companion object {
        /** The number layout's code (number.txt, with the side symbol list). */
        const val NUMBER_LAYOUT = 0x5000
    }
}
