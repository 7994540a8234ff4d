package com.sx.business.domain.model.ai

/**
 * Description: AI回复详情数据模型
 */
data class ReplyDetailItem(
    val content: String,
    val index: Int,
    var selected: Boolean = false
)
