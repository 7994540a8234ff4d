/*
 * Returns a device ID read lazily from the device_id field of the TDRisk blackbox and caches both.
 * initialized must be true first, or getDeviceId throws IllegalStateException.
 */
package com.sx.android.base

import cn.tongdun.mobrisk.TDRisk
import org.json.JSONObject

object DeviceInfo {
    private var mDeviceId: String? = null
    var blackbox: JSONObject? = null
    var initialized = false

    fun getDeviceId(): String {
        if (!initialized) {
            throw IllegalStateException("Devices.initSyncAfterCompliance() must be called before accessing DeviceId")
        }
        if (blackbox == null) {
            blackbox = TDRisk.getBlackbox()
        }
        if (mDeviceId == null) {
            mDeviceId = blackbox?.optString("device_id")
        }
        return mDeviceId!!
    }
}
