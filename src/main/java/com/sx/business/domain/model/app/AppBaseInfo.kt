package com.sx.business.domain.model.app

import kotlinx.serialization.Serializable

/**
 * Description: 应用基础信息数据模型
 */
@Serializable
data class AppBaseInfo(
    val serverTimestamp: Long?
)
