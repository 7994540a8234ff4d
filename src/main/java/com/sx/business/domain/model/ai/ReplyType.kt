package com.sx.business.domain.model.ai

/**
 * Description: AI回复类型数据模型
 */
data class ReplyType(
    val title: String,
    val subtitle: String,
    val level: Int = 0,
    val messageId: String,
    val index: Int
)
