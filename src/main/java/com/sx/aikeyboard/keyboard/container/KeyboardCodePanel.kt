/*
 * Shows the key layout for keyboardCode on a HandwritingKeyboard view. The view is created and
 * added on the first updateLayout and reused on later calls.
 */
package com.sx.aikeyboard.keyboard.container

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.sx.aikeyboard.keyboard.HandwritingKeyboard
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.utils.KeyboardCache
import com.sx.aikeyboard.utils.SingletonAccess

class KeyboardCodePanel(
    context: Context?,
    inputView: KeyboardService,
    @JvmField val keyboardCode: Int
) : KeyboardPanel(context, inputView) {
    override fun updateLayout() {
        // The view is built only while keyboard is null, so repeated calls never stack views, and
        // the response key event is wired once.
        keyboard ?: HandwritingKeyboard(context).also { k ->
            keyboard = k
            addView(
                k,
                ConstraintLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
            keyboard!!.setResponseKeyEvent(responseKeyEvent)
        }
        val cache = SingletonAccess.getInstance()
        // The cached layout is used first; SingletonAccess's getLayout is the fallback.
        val layout = KeyboardCache.layouts[keyboardCode] ?: cache.getLayout(keyboardCode)
        keyboard!!.setSoftKeyboard(layout)
        keyboard!!.invalidate()
    }
}
