package com.sx.aikeyboard.ui.home.question

import com.sx.business.data.remote.api.AIChatApi
import com.sx.business.data.remote.api.TextRequest
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

suspend fun requestAiResponse(text: String): String {
    // The client is created on the first call and reused; null data returns an empty string.
    val api = chatApiLazy.value
    val result = api.sendMaleExpertChat(TextRequest(message = text))
    return result?.data?.response ?: ""
}

val chatApiLazy = lazy { createChatApi() }

/**
 * The AIChatApi Retrofit client. The base URL is the sx.api.base.url setting (runs and tests point
 * it at this machine), else the backend's own.
 */
fun createChatApi(): AIChatApi = Retrofit.Builder()
    .baseUrl(System.getProperty("sx.api.base.url") ?: "https://backend.example/")
    .client(OkHttpClient())
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(AIChatApi::class.java)
