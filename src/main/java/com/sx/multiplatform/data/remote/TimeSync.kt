/*
 * Holds one process-wide mutable Long that any caller can read or overwrite; it starts at zero.
 */
package com.sx.multiplatform.data.remote

object TimeSync {
    // 服务器时间偏移
    var timeOffset: Long = 0
}
