/*
 * Serializable reply payload: optional direction items plus an optional message identifier.
 */
package com.sx.business.data.model.ai

import kotlinx.serialization.Serializable

@Serializable
data class ReplyTypeResponse(
    val directions: List<ReplyTypeItemResponse>?,
    val messageId: String?
)
