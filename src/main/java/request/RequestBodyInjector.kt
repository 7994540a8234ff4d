/*
 * Rewrites outgoing POST requests that have JSON text bodies so that the JSON object carries appId
 * and deviceId, then forwards the request down the send chain. Requests that are not POST, lack a
 * text body or are not JSON pass through unchanged. The plugin config supplies the deviceId value
 * through bodyProvider and can replace the final body through bodyBuilder.
 */
package request

import com.sx.android.configs.AppKeys
import com.sx.multiplatform.data.remote.plugins.RequestBodyConfig
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * JSON request injector: adds appId and deviceId to JSON request bodies.
 * Uses pluginBuilder config lambda when injecting.
 */
class RequestBodyInjector(
  private val json: Json,
  private val pluginBuilder: ClientPluginBuilder<RequestBodyConfig>
) {

  suspend fun inject(next: Send.Sender, request: HttpRequestBuilder): HttpClientCall {
    if (request.method != HttpMethod.Post) {
      return next.proceed(request)
    }

    // Only handle JSON
    val body = request.body as? TextContent ?: return next.proceed(request)
    // A different content type also passes through untouched.
    if (body.contentType.withoutParameters() != ContentType.Application.Json) {
      return next.proceed(request)
    }

    // Parse into a JSON object
    val rawMap = try {
      val parsed = body.text
      json.parseToJsonElement(parsed).jsonObject
    } catch (_: Exception) {
      emptyMap()
    }

    // putAll overwrites any appId or deviceId already in the body; deviceId becomes JSON null when
    // no bodyProvider is configured.
    val updatedMap = rawMap.toMutableMap().apply {
      putAll(mapOf(
        "appId" to JsonPrimitive(AppKeys.getAppId()),
        "deviceId" to (pluginBuilder.pluginConfig.bodyProvider?.invoke() ?: JsonNull)
      ))
    }

    val updatedJson = json.encodeToString(JsonObject(updatedMap))
    // When set, bodyBuilder receives the merged object and its result becomes the body;
    // updatedJson is used only for the fallback TextContent.
    request.setBody(pluginBuilder.pluginConfig.bodyBuilder?.invoke(request, JsonObject(updatedMap))
      ?: TextContent(updatedJson, ContentType.Application.Json))
    return next.proceed(request)
  }
}
