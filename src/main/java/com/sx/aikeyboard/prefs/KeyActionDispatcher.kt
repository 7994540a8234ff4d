package com.sx.aikeyboard.prefs

import android.content.Context
import android.media.AudioManager
import android.view.HapticFeedbackConstants
import android.view.View
import com.sx.aikeyboard.application.Launcher

/**
 * A key's feedback: its sound when pressed and a haptic tap on the view touched.
 */
object KeyActionDispatcher {
    fun onKeyPressed(action: KeyAction) {
        val audio = Launcher.instance.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.playSoundEffect(if (action == KeyAction.Delete) AudioManager.FX_KEYPRESS_DELETE else AudioManager.FX_KEYPRESS_STANDARD)
    }

    /**
     * A tap on a panel's list: a haptic tap on the panel, as on a key.
     */
    fun notifyContainer(container: View) = onKeyTouched(container)

    fun onKeyTouched(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }
}
