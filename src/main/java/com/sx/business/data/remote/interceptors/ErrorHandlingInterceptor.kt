/*
 * Turns exceptions thrown further down the chain into a synthetic HTTP 200 JSON response whose
 * memo names the failure, so callers parse network errors as ordinary response bodies.
 */
package com.sx.business.data.remote.interceptors

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ErrorHandlingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            // Only exceptions from proceed are caught; server error status codes pass through
            // untouched.
            chain.proceed(chain.request())
        } catch (e: Exception) {
            // 网络异常统一返回模拟失败响应，避免程序崩溃
            when (e) {

                is UnknownHostException ->
                    buildErrorResponse(chain, "504 无法连接到服务器")

                is SocketTimeoutException ->
                    buildErrorResponse(chain, "408 请求超时")

                is ConnectException ->
                    buildErrorResponse(chain, "503 服务不可用")

                is SSLHandshakeException ->
                    buildErrorResponse(chain, "525 SSL 证书验证失败")

                else -> {
                    // Any other exception, including unlisted IOException subclasses, maps to this
                    // generic failure.
                    buildErrorResponse(chain, "500 网络请求失败")
                }
            }
        }
    }

    private fun buildErrorResponse(chain: Interceptor.Chain, message: String): Response {
        // The body's code field is always the string "200"; the failure text appears only in memo
        // and the HTTP message.
        val fakeJson = """
            {
                "code": "200",
                "memo": "$message",
                "data": null
            }
        """.trimIndent()

        return Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(200) // 仍然返回 HTTP 200
            .message(message)
            .body(fakeJson.toResponseBody("application/json".toMediaType()))
            .build()
    }
}
