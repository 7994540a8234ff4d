package com.sx.aikeyboard.manager

import com.sx.aikeyboard.keyboard.KeyboardMode
import com.sx.aikeyboard.keyboard.SingletonAccess
import com.sx.aikeyboard.prefs.PrefsManager

/**
 * The keyboard's state codes. A code keeps the layout in its high byte (0x1000 pinyin, 0x2000
 * t9, 0x3000 handwriting...) and flags in its low byte: 0x10 for Chinese input, 0x01 for the
 * input method's own layout. inputType is the chosen input method, layoutCode the layout now
 * shown, state the layout plus the language in use.
 */
object KeyboardManager {
    const val LAYOUT_MASK = 0xff00
    const val CHINESE = 0x10
    const val DEFAULT_TYPE = 0x1011

    private var type = PrefsManager.instance?.generalPrefs?.inputType?.get() ?: DEFAULT_TYPE

    val inputType: Int get() = type

    var layoutCode = type

    var state = type

    /**
     * Chinese input: letters go to the composition instead of straight to the editor.
     */
    val isChinese: Boolean get() = state and CHINESE != 0

    fun setInputType(inputType: Int) {
        type = inputType
        layoutCode = inputType
        state = inputType
    }

    /**
     * Switches Chinese and English input on the layout shown.
     */
    fun switchLanguage() {
        state = state xor CHINESE
        SingletonAccess.getInstance().refresh()
    }

    /**
     * -2 (the input mode) opens the grid of input methods to pick a layout from; any other code
     * shows that layout, Chinese as the input method has it.
     */
    fun switchLayout(code: Int) {
        if (code == -2) {
            SingletonAccess.getInstance().setMode(KeyboardMode.FunItems)
        } else {
            layoutCode = code or (type and 0xff)
            state = layoutCode
            SingletonAccess.getInstance().switchKeyboard(code and LAYOUT_MASK)
        }
    }
}
