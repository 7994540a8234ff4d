package com.sx.aikeyboard.service

import android.inputmethodservice.InputMethodService
import android.view.View
import android.view.inputmethod.EditorInfo
import com.sx.aikeyboard.keyboard.KeyboardService

/**
 * The input method service that AIKeyboardService (through its Hilt base) builds on. Its input
 * view is a KeyboardService, which hosts the keyboard's containers.
 */
abstract class ImeService : InputMethodService() {
    /**
     * The current input view; null until onCreateInputView runs.
     */
    var keyboardService: KeyboardService? = null

    override fun onCreateInputView(): View {
        // Each call builds a fresh view, as the system asks again after a configuration change.
        return KeyboardService(this, this).also { keyboardService = it }
    }

    override fun onStartInputView(editorInfo: EditorInfo, restarting: Boolean) {
        super.onStartInputView(editorInfo, restarting)
        keyboardService?.startInput(editorInfo, restarting)
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        keyboardService?.finishInput()
        super.onFinishInputView(finishingInput)
    }

    override fun onUpdateSelection(
        oldSelStart: Int, oldSelEnd: Int, newSelStart: Int, newSelEnd: Int,
        candidatesStart: Int, candidatesEnd: Int
    ) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)
        keyboardService?.selectionEnd = newSelEnd
    }
}
