package com.sx.aikeyboard.singleton

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * The space under the keys: the navigation bar height the input view last got in its insets, and
 * the extra height the extra_bottom_space preference adds to it.
 */
class InsetsHolder {
    var navigationBarHeight = 0

    /** While set, nothing is kept free under the keys. */
    var bottomInsetHidden = false

    /** 24 dp in pixels. */
    val extraBottomHeight: Int
        get() = (24 * Resources.getSystem().displayMetrics.density).roundToInt()

    fun isBottomInsetHidden() = bottomInsetHidden

    companion object {
        private val instance = InsetsHolder()

        @JvmStatic
        fun getInstance(): InsetsHolder = instance
    }
}
