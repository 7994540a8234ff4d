/*
 * Signs POST requests whose path starts with /api/ by adding app id, timestamp, nonce and
 * HMAC-SHA256 signature headers, and passes every other request through unchanged. The timestamp
 * is the local clock shifted by TimeSync.syncTime, the offset AppRepositoryImpl records from the
 * server. The JSON body is re-serialised with keys sorted recursively by sortJsonKeys and hashed
 * with MD5. That hash joins method, path, timestamp and nonce in the string signed with the
 * Base64-decoded key.
 */
package com.sx.business.data.remote.interceptors

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sx.business.data.remote.TimeSync
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * SignatureInterceptor 签名拦截器
 *
 * 签名逻辑：
 * 1. 仅对 POST 请求的 /api/ 路径进行签名
 * 2. 根据请求参数和服务器时间戳生成签名
 * 3. 将签名相关请求头附加到请求中
 */
class SignatureInterceptor(
    private val appId: String,
    json: Json,
    private val secretKeyBase64: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val method = request.method.uppercase()
        val path = request.url.encodedPath

        // 仅对 POST + /api/ 路径套用签名
        if (!path.startsWith("/api/") || method != "POST") {
            return chain.proceed(request)
        }

        // 使用同步后的时间戳
        val syncedTimestamp = (System.currentTimeMillis() + TimeSync.syncTime).toString()
        // A random UUID with its dashes removed gives 32 hex characters, so two requests made in
        // the same millisecond still differ.
        val nonce = UUID.randomUUID().toString().replace("-", "")

        // 读取 body 并排序 key 后构造 sortedBody
        var body = ""
        request.body?.let {
            val buffer = Buffer()
            it.writeTo(buffer)
            val bodyString = buffer.readUtf8()
            val gson = GsonBuilder().create()
            // The hash covers this sorted re-serialisation, not the bytes sent, and the request
            // keeps its original body; with no body, body stays empty and the MD5 of empty input
            // is used.
            body = gson.toJson(sortJsonKeys(JsonParser.parseString(bodyString)))
        }

        // MD5 bodyHash
        val md5Digest = MessageDigest.getInstance("MD5")
        val bodyBytes = md5Digest.digest(body.toByteArray(Charsets.UTF_8))
        // Formatting each byte with %02x gives two lowercase hex digits even for negative bytes,
        // so the MD5 digest becomes 32 characters and the HMAC below 64.
        val bodyHex = bodyBytes.joinToString("") { byte ->
            "%02x".format(byte)
        }

        // 构建 StringToSign（参数为空）
        val sortedParamStr = ""
        // Fields are joined by newlines in this fixed order; the parameter slot is always empty,
        // which leaves two adjacent newlines between nonce and body hash.
        val stringToSign =
            "$method\n$path\n$syncedTimestamp\n$nonce\n$sortedParamStr\n$bodyHex"

        // HMAC-SHA256
        val keyBytes = Base64.getDecoder().decode(secretKeyBase64)
        val secretKeySpec = SecretKeySpec(keyBytes, "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(secretKeySpec)
        val signatureBytes = mac.doFinal(stringToSign.toByteArray(Charsets.UTF_8))
        val signature = signatureBytes.joinToString("") { byte ->
            "%02x".format(byte)
        }

        // 当前不携带用户 token
        val token = ""

        // 组装请求头
        request = request.newBuilder()
            .header("X-App-Id", appId)
            .header("X-Timestamp", syncedTimestamp)
            .header("X-Nonce", nonce)
            .header("X-Signature", signature)
            .let { builder ->
                if (token.isNotEmpty()) {
                    builder.header("Authorization", "Bearer $token")
                } else builder
            }
            .build()

        return chain.proceed(request)
    }

    companion object {
        /**
         * 递归对 JSON 元素的所有 key 按字典序排序。
         */
        private fun sortJsonKeys(element: JsonElement): JsonElement {
            // Objects are rebuilt in key order, e.g. {"b":1,"a":{"d":2,"c":3}} becomes
            // {"a":{"c":3,"d":2},"b":1}; arrays keep their element order but have their members
            // sorted; primitives and nulls are returned as they are.
            return when {
                element.isJsonObject -> {
                    val sortedMap = element.asJsonObject.entrySet()
                        .associate { (key, value) -> key to sortJsonKeys(value) }
                        .toSortedMap()
                    JsonObject().apply { sortedMap.forEach { (key, value) -> add(key, value) } }
                }
                element.isJsonArray -> {
                    JsonArray().apply { element.asJsonArray.forEach { add(sortJsonKeys(it)) } }
                }
                else -> element
            }
        }
    }
}
