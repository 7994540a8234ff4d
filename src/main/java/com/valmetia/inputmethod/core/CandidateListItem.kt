/*
 * Mutable text-and-comment pair for a candidate list entry; @Keep stops code shrinking from
 * removing it.
 */
package com.valmetia.inputmethod.core

import androidx.annotation.Keep

@Keep
data class CandidateListItem (
    var comment: String,
    var text: String
)
