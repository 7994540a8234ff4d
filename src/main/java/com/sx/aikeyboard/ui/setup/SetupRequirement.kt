package com.sx.aikeyboard.ui.setup

import com.sx.aikeyboard.utils.InputMethodUtil

/**
 * What the keyboard needs before the settings open: INPUT, enabled in the system's input methods;
 * DEFAULT, chosen as the current input method. A page of SetupActivity carries one as its
 * serializable "page" argument.
 */
enum class SetupRequirement {
    INPUT,
    DEFAULT;

    /** Whether the system already meets this requirement. */
    val isMet: Boolean
        get() = when (this) {
            INPUT -> InputMethodUtil.isInputMethodEnabled()
            DEFAULT -> InputMethodUtil.isInputMethodSet()
        }

    companion object {
        /** Every requirement, in the order the setup pages ask for them. */
        @JvmField
        val requirements: List<SetupRequirement> = entries
    }
}
