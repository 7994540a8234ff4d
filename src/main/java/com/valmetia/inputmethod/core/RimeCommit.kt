/*
 * Holds committed text, which is empty by default; @Keep stops code shrinking from removing it.
 */
package com.valmetia.inputmethod.core

import androidx.annotation.Keep

@Keep
data class RimeCommit (
        val commitText: String = ""
)
