package com.sx.aikeyboard.ui.home.question

import com.sx.business.data.remote.api.TextRequest

actual suspend fun requestAiResponse(text: String): String {
    // The client is created on the first call and reused; null data returns an empty string.
    val api = chatApiLazy.value
    val result = api.sendMaleExpertChat(TextRequest(text = text))
    return result.data?.response ?: ""
}

val chatApiLazy = lazy { createChatApi() }
