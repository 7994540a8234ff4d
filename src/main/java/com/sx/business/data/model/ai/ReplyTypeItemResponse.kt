package com.sx.business.data.model.ai

import kotlinx.serialization.Serializable

@Serializable
data class ReplyTypeItemResponse(
    val direction: String?,
    val directionDesc: String?,
    val directionStarCnt: Int?
)
