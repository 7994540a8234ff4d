package com.sx.business.data.remote.api

import com.sx.android.base.net.BaseRequest

/**
 * AI 聊天响应
 */
data class AIResponse(
    val response: String,
) : BaseRequest()
