package com.sx.aikeyboard.keyboard.container

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.sx.aikeyboard.keyboard.KeyRepeatController
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.keyboard.SingletonAccess
import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.aikeyboard.view.preference.IntPref

/**
 * One thing the keyboard area shows: a key layout or a panel. updateLayout builds or refreshes
 * its content; keys and picks go to the input view, its listener.
 */
abstract class BaseContainer(context: Context, val inputView: KeyboardService) : ConstraintLayout(context) {
    val keyboardService: KeyboardService get() = inputView

    /**
     * Receives the key events of the keyboards this container holds.
     */
    val responseKeyEvent: KeyboardService get() = inputView

    val listener: KeyboardService get() = inputView

    val controller: KeyRepeatController get() = SingletonAccess.getInstance()

    /**
     * The last touch y of a resize drag, shared with its touch listener.
     */
    val lastTouchY = FloatArray(1)

    var bottomPadding = 0
    var iPadding = 0
    var exloc_x = 0f
    var exloc_y = 0f

    val mBottomPaddingKey: IntPref get() = PrefsManager.instance!!.keyboardPrefs.bottomPadding
    val mRightPaddingKey: IntPref get() = PrefsManager.instance!!.keyboardPrefs.rightPadding

    open fun updateLayout() = refreshKeyboard()

    open fun refreshKeyboard() {}

    fun refreshLayout() = updateLayout()
}
