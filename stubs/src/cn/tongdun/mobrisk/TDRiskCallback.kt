// Stand-in for the closed TongDun SDK's cn.tongdun.mobrisk.TDRiskCallback: receives the
// blackbox JSON once device collection has finished.
package cn.tongdun.mobrisk

import org.json.JSONObject

interface TDRiskCallback {
    fun onEvent(blackbox: JSONObject)
}
