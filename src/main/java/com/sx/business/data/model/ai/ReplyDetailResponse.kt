/*
 * Serializable holder for one nullable list of response strings.
 */
package com.sx.business.data.model.ai

import kotlinx.serialization.Serializable

@Serializable
data class ReplyDetailResponse(
    val responses: List<String>?
)
