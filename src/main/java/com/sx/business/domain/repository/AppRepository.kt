package com.sx.business.domain.repository

import com.sx.business.domain.model.app.AppBaseInfo

/**
 * api/base/init; the implementation also sets TimeSync from the server time.
 */
interface AppRepository {
    suspend fun getAppBaseInfo(): AppBaseInfo
}
