/*
 * Builds the editor used to add a phrase: a row holding a tip label and a short code field, with a
 * multi-line phrase field below it. Typed text reaches the fields through insertText, and
 * setExtraData can prefill the phrase. savePhrase reads both fields and derives two extra strings
 * from the code by per-character table lookups. It stores the phrase and code together with those
 * strings as one Phrase row, then starts the shared KeyRepeatController.
 */
package com.sx.aikeyboard.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.database.entry.Phrase
import com.sx.aikeyboard.keyboard.KeyRepeatController
import com.sx.aikeyboard.manager.KeyboardManager
import com.sx.aikeyboard.view.widget.ImeEditText
import com.sx.ime.R
import com.valmetia.inputmethod.util.ImeCharUtil
import com.valmetia.inputmethod.util.ImeUtil

class AddPhraseInputView(context: Context) : LinearLayout(context) {
    val tipsView: TextView
    val codeInput: ImeEditText
    val phraseInput: ImeEditText

    init {
        orientation = VERTICAL

        tipsView = TextView(context).apply {
            setText(R.string.add_phrases_input_tips)
            val padding = (5f * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            textSize = 12f
        }

        codeInput = ImeEditText(context).apply {
            setText("")
            val padding = (5f * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            background = null
            isCursorVisible = true
            isFocusable = true
            isFocusableInTouchMode = true
            textSize = 12f
        }

        val topLayout = LinearLayout(context).apply {
            addView(tipsView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = -1
                weight = 0f
            })
            addView(codeInput, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = -1
                // Weight 1 lets codeInput take whatever width of the row the tip label leaves
                // over.
                weight = 1f
            })
        }

        phraseInput = ImeEditText(context).apply {
            background = null
            isCursorVisible = true
            isFocusable = true
            isFocusableInTouchMode = true
            gravity = Gravity.CENTER_VERTICAL
            textSize = 16f
            minLines = 3
            val padding = (10f * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setHint(R.string.add_phrases_input_hint)
            // The watcher is given the whole view, not just this field.
            addTextChangedListener(PinyinInitialWatcher(this@AddPhraseInputView))
        }

        addView(topLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = -1
            weight = 0f
        })
        addView(phraseInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = -1
            weight = 1f
        })
    }

    fun savePhrase() {
        val phrase = phraseInput.text.toString()
        // A phrase that is empty or whitespace only saves nothing, but an empty code is accepted
        // and yields empty derived strings.
        if (phrase.isBlank()) return

        val code = codeInput.text.toString()
        // Each code character is replaced by its charMap entry when one exists and kept as is
        // otherwise, and the results are joined with no separator; if only 'a' maps to 2, "ab"
        // becomes "2b".
        val pinyinList = code.map { ImeCharUtil.charMap[it] ?: it }.joinToString("")
        // Same walk over stringMap, with the raw character as the fallback; the result is stored
        // as lx17 while qwerty keeps the code unchanged.
        val pinyinRawList = code.map { ImeUtil.stringMap[it] ?: it.toString() }.joinToString("")

        DataBaseKT.db.phraseDao().insert(Phrase(content = phrase, t9 = pinyinList, qwerty = code, lx17 = pinyinRawList))
        // The controller is created on first use, so start always has an instance.
        if (KeyRepeatController.instance == null) {
            KeyRepeatController.instance = KeyRepeatController()
        }
        // Only bits 8–15 of layoutCode are kept; for example 0x123456 becomes 0x003400.
        KeyRepeatController.instance!!.start(KeyboardManager.layoutCode and KeyboardManager.LAYOUT_MASK)
    }

    fun insertText(text: String) {
        var view: ImeEditText = codeInput
        // Text goes to codeInput only while it has focus; in every other case, including neither
        // field being focused, it goes to phraseInput.
        if (!view.isFocused) view = phraseInput
        val start = view.selectionStart
        val end = view.selectionEnd
        // With a caret or no valid selection, text is inserted at the caret, and a negative start
        // is clamped to 0. A real range is replaced, so a selection of 2..5 loses those three
        // characters.
        if (start < 0 || end <= 0 || start == end) {
            view.text?.insert(maxOf(start, 0), text)
        } else {
            view.text?.replace(start, end, text)
        }
    }

    fun setExtraData(extra: String) {
        phraseInput.setText(extra)
        // Puts the caret after the prefilled text.
        phraseInput.setSelection(extra.length)
    }
}
