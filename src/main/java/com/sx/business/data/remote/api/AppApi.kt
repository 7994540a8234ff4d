/*
 * Retrofit service with one suspending, bodyless POST that fetches base app info.
 */
package com.sx.business.data.remote.api

import com.sx.android.base.net.BaseResponse
import com.sx.business.data.model.app.AppBaseInfoResponse
import retrofit2.http.POST

interface AppApi {
    @POST("api/base/init")
    suspend fun initApp(): BaseResponse<AppBaseInfoResponse>?
}
