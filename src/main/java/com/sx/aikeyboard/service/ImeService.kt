package com.sx.aikeyboard.service

import android.inputmethodservice.InputMethodService
import android.view.View
import android.view.inputmethod.EditorInfo
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.keyboard.container.ClipboardContainer
import com.sx.aikeyboard.prefs.PrefsManager
import theme.service.PreferenceValueListener
import theme.service.ThemeChangeListener

/**
 * The input method service that AIKeyboardService (through its Hilt base) builds on. Its input
 * view is a KeyboardService, which hosts the keyboard's containers. While it lives, a theme
 * change or a change of the menu-bar prefs (read once when the bar is built) rebuilds the shown
 * input view.
 */
abstract class ImeService : InputMethodService() {
    private val themeListener = ThemeChangeListener(this)
    private val prefListener = PreferenceValueListener(this)

    private val watchedPrefs
        get() = PrefsManager.instance!!.generalPrefs.run { listOf(menuButtonLeft, menuButtonRight, swipeBehavior) }

    /**
     * The current input view; null until onCreateInputView runs.
     */
    var keyboardService: KeyboardService? = null

    override fun onCreate() {
        super.onCreate()
        ThemeManager.addOnChangedListener(themeListener)
        watchedPrefs.forEach { it.listeners.value.add(prefListener) }
        ClipboardContainer.watchClips(this)
    }

    override fun onDestroy() {
        ThemeManager.removeOnChangedListener(themeListener)
        watchedPrefs.forEach { it.listeners.value.remove(prefListener) }
        super.onDestroy()
    }

    override fun onCreateInputView(): View {
        // Each call builds a fresh view, as the system asks again after a configuration change.
        return KeyboardService(this, this).also { keyboardService = it }
    }

    override fun onStartInputView(editorInfo: EditorInfo, restarting: Boolean) {
        super.onStartInputView(editorInfo, restarting)
        keyboardService?.startInput(editorInfo, restarting)
    }

    /**
     * A shown input view is built again, on the same editor and with the same layout.
     */
    private fun rebuildInputView() {
        if (!isInputViewShown) return
        val editor = keyboardService?.editorInfo
        setInputView(onCreateInputView())
        editor?.let { keyboardService?.startInput(it, true) }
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

    companion object {
        @JvmStatic
        fun onPreferenceChanged(service: ImeService, key: String?, value: String?) = service.rebuildInputView()

        @JvmStatic
        fun applyTheme(service: ImeService) = service.rebuildInputView()
    }
}
