package com.sx.aikeyboard.singleton

import android.content.res.Resources
import com.sx.aikeyboard.prefs.PrefsManager
import kotlin.math.roundToInt

/**
 * The keyboard's sizes in pixels, worked out from the screen and the height scale. recalculate()
 * runs again after the scale changes; layouts built before then keep their old sizes.
 */
class AppSettings {
    var screenWidth = 0
    var screenHeight = 0
    var keyboardWidth = 0
    var keyboardHeight = 0
    var candidateHeight = 0
    var gridWidth = 0
    var bottomOffset = 0
    var extraHeight = 0
    var keyTextSize = 20f
    var themeColor = 0xFF3478F6.toInt()
    var themeStyle = 0

    /**
     * Multiplies the keyboard's base height; set from the keyboard's height preference.
     */
    var heightScale = 1f

    /**
     * Whether the secondary height preference holds the scale (landscape uses it).
     */
    var useSecondaryHeight = false

    init {
        recalculate()
    }

    fun recalculate() {
        val metrics = Resources.getSystem().displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        useSecondaryHeight = screenWidth > screenHeight
        PrefsManager.instance?.keyboardPrefs?.let {
            heightScale = (if (useSecondaryHeight) it.secondaryHeight else it.primaryHeight).get()
        }
        keyboardWidth = screenWidth
        gridWidth = keyboardWidth
        // 4 key rows of 56 dp in portrait, less in landscape, times the scale.
        val base = if (useSecondaryHeight) 180f else 224f
        keyboardHeight = (base * metrics.density * heightScale).roundToInt()
        candidateHeight = (44 * metrics.density).roundToInt()
        bottomOffset = keyboardHeight
    }

    /**
     * A moved keyboard is padded on the input view itself while it takes the whole width, else
     * on its root.
     */
    fun padsKeyboardView(): Boolean = keyboardWidth >= screenWidth

    companion object {
        @JvmField
        var instance: AppSettings? = null

        @JvmStatic
        fun getInstance(): AppSettings {
            if (instance == null) instance = AppSettings()
            return instance!!
        }
    }
}
