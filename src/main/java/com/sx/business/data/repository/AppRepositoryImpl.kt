/*
 * Fetches app start-up info and stores the server-minus-local clock offset in TimeSync.syncTime,
 * which the request interceptors add to their timestamps; failures from initApp propagate to the
 * caller.
 */
package com.sx.business.data.repository

import com.sx.business.data.remote.TimeSync
import com.sx.business.data.remote.api.AppApi
import com.sx.business.domain.model.app.AppBaseInfo
import com.sx.business.domain.repository.AppRepository

/**
 * AppRepositoryImpl - 应用基础信息仓库实现
 *
 * 直接实现 AppRepository，不通过抽象基类。
 * 不做错误处理降级。
 *
 * @param appApi 应用接口
 */
class AppRepositoryImpl(
    private val appApi: AppApi,
) : AppRepository {

    override suspend fun getAppBaseInfo(): AppBaseInfo {
        val response = appApi.initApp()
        val data = response?.data
        return if (data != null) {
            // 记录服务器时间与本地时间的差值
            data.serverTimestamp?.let { serverTime ->
                val localTime = System.currentTimeMillis()
                // E.g. a server time of 1,000,500 ms against a local 1,000,000 ms stores 500, so
                // later timestamps run 500 ms ahead of the device clock.
                TimeSync.syncTime = serverTime - localTime
            }
            AppBaseInfo(serverTimestamp = data.serverTimestamp)
        } else {
            // Without data the offset keeps its previous value and the local time is reported.
            AppBaseInfo(serverTimestamp = System.currentTimeMillis())
        }
    }
}
