/*
 * Rewrites outgoing POST requests that have a body: the body is read as UTF-8, parsed as a JSON
 * object into a map, overlaid with fixed app, device, network and locale fields, then
 * re-serialized and sent in its place. Other methods, or requests without a body, pass through
 * unchanged.
 */
package com.sx.business.data.remote.interceptors

import android.os.Build
import com.google.gson.Gson
import com.sx.android.base.DeviceInfo
import com.sx.android.configs.AppKeys
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class BodyInterceptor : Interceptor {
    /**
     * One Gson instance both parses the incoming body and re-serializes the merged map.
     */
    private val gson = Gson()
    /**
     * Evaluated once on first use; empty string when the http.agent property is unset.
     */
    private val userAgent: String by lazy { System.getProperty("http.agent") ?: "" }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalBody = originalRequest.body

        // 检查是否需要处理：POST 请求且请求体存在
        if (originalRequest.method == "POST" && originalBody != null) {
            // 读取现有 body 内容
            val buffer = Buffer()
            originalBody.writeTo(buffer)
            // Gson parses numbers in this text as doubles, so an original 5 is re-sent as 5.0.
            val originalJson = buffer.readUtf8()

            // 解析原有 JSON -> Map（如果为空或非法则用空 Map）
            val originalMap: MutableMap<String, Any> = try {
                // 注意：需要显式类型
                gson.fromJson(originalJson, Map::class.java) as MutableMap<String, Any>
            } catch (e: Exception) {
                // Empty input makes fromJson return null so the cast throws; that, malformed JSON
                // or a non-object body all end here, leaving only the extras.
                mutableMapOf()
            }

            // 要添加的参数集合 -> 放入一个 Map 中，循环合并
            val extras: Map<String, Any> = mapOf(
                "appId" to AppKeys.getAppId(),
                "deviceId" to DeviceInfo.getDeviceId(),
                "platform" to "android",
                "version" to "1.0.0",
                "versionCode" to 100,
                "ua" to userAgent,
                "userId" to "10086",
                "oaid" to "android",
                "androidId" to "android",
                "ip" to getLocalIPAddress(),
                "channel" to "default",
                "netStatus" to "wifi",
                "shumeiId" to "shumeiId",
                "deviceBrand" to Build.BRAND,
                "deviceModel" to Build.MODEL,
                "osVersion" to Build.VERSION.RELEASE,
                "userCountry" to Locale.getDefault().country,
                "userLanguage" to Locale.getDefault().language
            )

            // 合并 extras 到原有 map（如果有重复键，extras 会覆盖原值）
            originalMap.putAll(extras)

            // 序列化回 json 字符串
            val newRequestBody = gson.toJson(originalMap).toRequestBody("application/json; charset=utf-8".toMediaType())

            // 重新构建请求
            val newRequest = originalRequest.newBuilder()
                .method(originalRequest.method, newRequestBody)
                .build()

            // URL and headers are kept; extras override any same-named original keys.
            return chain.proceed(newRequest)
        }
        // 其它情况直接继续
        return chain.proceed(originalRequest)
    }

    // 取第一个非回环的 IPv4 地址，取不到时返回空字符串
    private fun getLocalIPAddress(): String {
        try {
            for (networkInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (address in Collections.list(networkInterface.inetAddresses)) {
                    // Loopback and IPv6 addresses are skipped; the first match in enumeration
                    // order wins.
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress
                    }
                }
            }
        } catch (e: Exception) {
            // Enumeration failures are only logged, and the method then returns an empty string.
            e.printStackTrace()
        }
        return ""
    }

}
