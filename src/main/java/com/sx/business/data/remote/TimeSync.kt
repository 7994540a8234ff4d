/*
 * Process-wide sync time, starting at 0; @Volatile makes writes visible across threads.
 */
package com.sx.business.data.remote

//  单例 TimeSync
object TimeSync {
    @Volatile
    var syncTime: Long = 0
}
