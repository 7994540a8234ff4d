/*
 * Logs method, URL, headers and body of each request, then status, elapsed time, headers and body
 * of the response, all through Timber, and returns the response it got from the chain.
 */
package com.sx.business.data.remote.interceptors

import okhttp3.Interceptor
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.Response
import okio.Buffer
import timber.log.Timber

class TimberLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        Timber.d("➡️ Request: ${request.method} ${request.url}")

        Timber.d("Headers:\n${request.headers}")

        request.body?.let {

            val buffer = Buffer()

            it.writeTo(buffer)

            Timber.d("Body:\n${buffer.readUtf8()}")

        }

        // Timing spans only chain.proceed, so it measures the downstream interceptors and the
        // network, not the request logging above.
        val startTime = System.nanoTime()

        val response = chain.proceed(request)

        val endTime = System.nanoTime()

        val durationMs = (endTime - startTime) / 1_000_000

        Timber.d(
            "⬅️ Response (${durationMs}ms): ${response.code} ${response.message}"
        )

        Timber.d("Headers:\n${response.headers}")


        val responseBody = response.body!!

        // 预览响应体，最多读取 1 MB，不消耗原始响应
        val source = responseBody.source().peek()
        val buffer = Buffer()
        source.request(1_048_576L)
        // request fills the peeked buffer up to 1 MB or the end of the body; writing the smaller
        // of that limit and what is buffered caps the logged body at 1 MB.
        buffer.write(source, minOf(1_048_576L, source.buffer.size))

        val responseCopy = buffer.asResponseBody(
            responseBody.contentType(),
            buffer.size
        )
        val bodyString = responseCopy.string()

        Timber.d("Body:\n$bodyString")


        return response
    }
}
