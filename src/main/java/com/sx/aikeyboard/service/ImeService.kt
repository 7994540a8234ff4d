package com.sx.aikeyboard.service

import android.inputmethodservice.InputMethodService
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.prefs.PrefsManager
import theme.service.PreferenceValueListener
import theme.service.ThemeChangeListener

/**
 * The input method service that AIKeyboardService (through its Hilt base) builds on. While it
 * lives, a theme change or a change of the menu-bar prefs (read once when the bar is built)
 * rebuilds the shown input view.
 */
abstract class ImeService : InputMethodService() {
    private val themeListener = ThemeChangeListener(this)
    private val prefListener = PreferenceValueListener(this)

    private val watchedPrefs
        get() = PrefsManager.instance!!.generalPrefs.run { listOf(menuButtonLeft, menuButtonRight, swipeBehavior) }

    override fun onCreate() {
        super.onCreate()
        ThemeManager.addOnChangedListener(themeListener)
        watchedPrefs.forEach { it.listeners.value.add(prefListener) }
    }

    override fun onDestroy() {
        ThemeManager.removeOnChangedListener(themeListener)
        watchedPrefs.forEach { it.listeners.value.remove(prefListener) }
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun onPreferenceChanged(service: ImeService, key: String?, value: String?) {
            if (service.isInputViewShown) service.setInputView(service.onCreateInputView())
        }

        @JvmStatic
        fun applyTheme(service: ImeService) {
            if (service.isInputViewShown) service.setInputView(service.onCreateInputView())
        }
    }
}
