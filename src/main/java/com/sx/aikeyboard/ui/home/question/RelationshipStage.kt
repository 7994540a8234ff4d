package com.sx.aikeyboard.ui.home.question

// 数据类
data class RelationshipStage(
    val active: Boolean,
    val stage: String,
    val stageDescription: String,
    val stageName: String,
    val targetCount: Int = 3
)
