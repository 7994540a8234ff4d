/*
 * Stamps each outgoing request with an X-Timestamp header holding the local clock plus the
 * TimeSync.syncTime offset, replacing any value already set under that name.
 */
package com.sx.business.data.remote.interceptors

import com.sx.business.data.remote.TimeSync
import okhttp3.Interceptor
import okhttp3.Response

class TimeSyncInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()

        val syncedTime = System.currentTimeMillis() + TimeSync.syncTime

        val request = original.newBuilder()
            .header("X-Timestamp", syncedTime.toString())
            .build()

        return chain.proceed(request)
    }
}
