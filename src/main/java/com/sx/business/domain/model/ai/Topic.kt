package com.sx.business.domain.model.ai

/**
 * Description: AI话题数据模型
 */
data class Topic(
    val groupType: String,
    val groupName: String,
    val topics: List<String>
)
