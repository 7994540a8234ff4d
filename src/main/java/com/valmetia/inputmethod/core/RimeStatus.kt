package com.valmetia.inputmethod.core

import androidx.annotation.Keep

/**
 * The engine's status: the schema in use and its switches.
 */
@Keep
data class RimeStatus(
    val schemaId: String = "",
    val schemaName: String = "",
    val isDisabled: Boolean = false,
    val isComposing: Boolean = false,
    val isAsciiMode: Boolean = false,
    val isFullShape: Boolean = false,
    val isSimplified: Boolean = true,
    val isTraditional: Boolean = false,
    val isAsciiPunct: Boolean = false
)
