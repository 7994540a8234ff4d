package com.sx.aikeyboard.ui.home.question

// 推荐问题数据模型
data class RecommendedQuestion(
    val iconUrl: String = "https://example.com/icon.png", // 默认图标
    val questionId: String,
    val questionText: String
)
