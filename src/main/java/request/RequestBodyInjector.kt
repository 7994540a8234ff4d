package request

import com.sx.android.configs.AppKeys
import com.sx.multiplatform.data.remote.plugins.RequestBodyConfig
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * JSON request injector: adds appId and deviceId to JSON request bodies.
 * Uses pluginBuilder config lambda when injecting.
 */
class RequestBodyInjector(
  private val json: Json,
  private val pluginBuilder: ClientPluginBuilder<RequestBodyConfig>
) {

  suspend fun inject(next: Send.Sender, request: HttpRequestBuilder): HttpClientCall? {
    // Requests with any other method go on unchanged.
    if (request.b != HttpMethod.b) {
      return next.a.a(request)
    }

    // Only handle JSON
    val body = request.d as? TextContent ?: return next.a.a(request)
    // A null or different content type also passes through untouched.
    if (body.a?.f() != ContentType.Application.a) {
      return next.a.a(request)
    }

    // Parse into Map<String, Any>
    val rawMap = try {
      // An unparsable body becomes an empty map, so only appId and deviceId are sent.
      val parsed = body.f()
      json.decodeFromString<Map<String, Any>>(parsed)
    } catch (_: Exception) {
      emptyMap()
    }

    val updatedMap = rawMap.toMutableMap().apply {
      // putAll overwrites any appId or deviceId already in the body.
      putAll(mapOf(
        "appId" to AppKeys.getAppId(),
        "deviceId" to pluginBuilder.b.bodyProvider()
      ))
    }

    val updatedJson = json.encodeToString(updatedMap)
    request.d = TextContent(updatedJson, ContentType.Application.a)
    return next.a.a(request)
  }
}
