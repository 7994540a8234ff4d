/*
 * Posts a JSON body twice through a CIO Ktor client with RequestBodyPlugin and TimeSyncPlugin
 * installed, against a local BackendStandIn whose clock runs one hour ahead. The first exchange
 * shows that the body gained appId and deviceId, that the answer still parses, and that
 * TimeSync.timeOffset took up the hour. The second shows that X-Timestamp then carries the shifted
 * clock. DeviceInfo and TimeSync are global, so they are set before the client is built.
 */
package com.sx.business

import com.sx.android.base.DeviceInfo
import com.sx.multiplatform.data.remote.TimeSync
import com.sx.multiplatform.data.remote.plugins.RequestBodyPlugin
import com.sx.multiplatform.data.remote.plugins.TimeSyncPlugin
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.serialization.kotlinx.json.DefaultJson
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendStandIn

/** The Koin network client's plugins (as DispatchingLambda 18 installs them) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KtorPluginsTest {
    @Test fun bodyAndTimeSyncPlugins() = runBlocking {
        // The expected deviceId comes from this blackbox, so it must be set before any request.
        DeviceInfo.initialized = true
        DeviceInfo.blackbox = JSONObject("""{"device_id":"TEST-DEVICE"}""")
        // Starting from zero means the hour checked below can only come from this run's responses.
        TimeSync.timeOffset = 0
        val hour = 3_600_000L
        val server = BackendStandIn.start(0, hour)
        try {
            val client = HttpClient(CIO) {
                install(ContentNegotiation) { register(ContentType.Application.Json, KotlinxSerializationConverter(DefaultJson)) }
                install(RequestBodyPlugin)
                install(TimeSyncPlugin)
            }
            // The path is not under /api/, so the server skips its signature check and answers
            // with its default code 404 body.
            suspend fun post() = client.post(server.baseUrl() + "chat/ping") {
                contentType(ContentType.Application.Json)
                setBody(buildJsonObject { put("message", "你好") })
            }
            val first = post()
            val sent = Json.parseToJsonElement((first.call.request.content as TextContent).text)
            assertEquals(buildJsonObject { put("message", "你好"); put("appId", "local-test-app"); put("deviceId", "TEST-DEVICE") }, sent)
            assertEquals("404", first.body<JsonObject>()["code"]!!.jsonPrimitive.content)
            assertTrue(Math.abs(TimeSync.timeOffset - hour) < 60_000) // from X-Server-Time

            // With timeOffset near 3_600_000, a local clock of 1_000_000 should give a stamp near
            // 4_600_000. The 60 seconds of slack covers the run time.
            val stamp = post().call.request.headers["X-Timestamp"]!!.toLong()
            assertTrue(Math.abs(stamp - System.currentTimeMillis() - hour) < 60_000)
        } finally {
            server.stop()
        }
    }
}
