/*
 * Composition state: length, cursor and selection positions, and nullable preedit text, defaulting
 * to zero or empty.
 */
package com.valmetia.inputmethod.core

import androidx.annotation.Keep

@Keep
data class RimeComposition (
    val length: Int = 0,
    val cursorPos: Int = 0,
    val selStart: Int = 0,
    val selEnd: Int = 0,
    val preedit: String? = ""
)
