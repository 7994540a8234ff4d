package com.sx.aikeyboard.ui.home.question

import com.sx.business.data.ApiServicesModule_ProvideAIChatApiFactory
import com.sx.business.data.NetworkClientsModule_ProvideOkHttpClientFactory
import com.sx.business.data.NetworkClientsModule_ProvideRetrofitFactory
import com.sx.business.data.remote.api.AIChatApi
import com.sx.business.data.remote.api.TextRequest

suspend fun requestAiResponse(text: String): String {
    // The client is created on the first call and reused; null data returns an empty string.
    val api = chatApiLazy.value
    val result = api.sendMaleExpertChat(TextRequest(message = text))
    return result?.data?.response ?: ""
}

val chatApiLazy = lazy { createChatApi() }

/**
 * The AIChatApi client of the app's network layer: the signed OkHttp chain and Retrofit at the
 * backend's base URL (the sx.api.base.url setting points it at this machine).
 */
fun createChatApi(): AIChatApi = ApiServicesModule_ProvideAIChatApiFactory.provideAIChatApi(
    NetworkClientsModule_ProvideRetrofitFactory.provideRetrofit(NetworkClientsModule_ProvideOkHttpClientFactory.provideOkHttpClient())
)
