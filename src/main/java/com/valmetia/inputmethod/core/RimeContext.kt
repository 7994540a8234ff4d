package com.valmetia.inputmethod.core

import androidx.annotation.Keep

/**
 * The engine's state for the current input: the composition, its candidates, the text a commit
 * would give now and the raw input.
 */
@Keep
data class RimeContext(
    val composition: RimeComposition = RimeComposition(),
    val candidates: List<CandidateListItem> = emptyList(),
    val commitTextPreview: String? = null,
    val input: String = ""
)
