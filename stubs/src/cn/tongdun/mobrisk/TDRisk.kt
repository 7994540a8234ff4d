// Stand-in for the closed TongDun SDK's cn.tongdun.mobrisk.TDRisk: init starts the project's own
// device collection (device.fingerprint.DeviceFingerprint) on its executor; the blackbox is that
// collection's JSON {device_id, device_risk_label, device_detail}.
package cn.tongdun.mobrisk

import android.content.Context
import cn.tongdun.mobrisk.beans.DeviceInfo
import device.fingerprint.DeviceFingerprint
import org.json.JSONObject

object TDRisk {
    @JvmStatic
    fun init(context: Context) {
        val fingerprint = DeviceFingerprint.instance
        fingerprint.mContext = context.applicationContext ?: context
        fingerprint.mDeviceInfo = DeviceInfo()
        fingerprint.executor.execute { DeviceFingerprint.collectDeviceInfo(fingerprint) }
    }

    @JvmStatic
    fun getBlackbox(): JSONObject = DeviceFingerprint.instance.buildJson()
}
