/*
 * Base for containers that host one HandwritingKeyboard, which stays null until a subclass's
 * updateLayout builds it.
 */
package com.sx.aikeyboard.keyboard.container

import android.content.Context
import com.sx.aikeyboard.keyboard.HandwritingKeyboard
import com.sx.aikeyboard.keyboard.KeyboardService

abstract class KeyboardPanel(context: Context?, inputView: KeyboardService) :
    BaseContainer(context!!, inputView) {
    @JvmField
    var keyboard: HandwritingKeyboard? = null
}
