/*
 * Builds the Retrofit APIs through the Dagger factory methods alone, with no graph, and runs them
 * against BackendStandIn, to which the sx.api.base.url property points the clients. Before each
 * test the device id, blackbox and time offset are reset. After each test the server stops and the
 * property is cleared. One test shows a request refused until the base-info call syncs the clock,
 * then checks topics, reply types, reply details and the expert chat. The other shows that a
 * server checking a different key gives back a response with an error memo and no data.
 */
package com.sx.business

import com.sx.android.base.DeviceInfo
import com.sx.business.data.ApiServicesModule_ProvideAIChatApiFactory
import com.sx.business.data.ApiServicesModule_ProvideAppApiFactory
import com.sx.business.data.NetworkClientsModule_ProvideOkHttpClientFactory
import com.sx.business.data.NetworkClientsModule_ProvideRetrofitFactory
import com.sx.business.data.remote.TimeSync
import com.sx.business.data.remote.api.TextRequest
import com.sx.business.data.repository.AIChatRepositoryImpl
import com.sx.business.data.repository.AppRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendStandIn

/** Retrofit APIs from the Dagger factories, through the OkHttp chain, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendRoundTripTest {
    private val hour = 3_600_000L
    /**
     * Nullable so that stop() still works when a test fails before a server starts.
     */
    private var server: BackendStandIn? = null

    @Before fun device() {
        DeviceInfo.initialized = true
        DeviceInfo.blackbox = JSONObject("""{"device_id":"TEST-DEVICE"}""")
        // Starts without the offset a previous test may have synced.
        TimeSync.syncTime = 0
    }

    @After fun stop() {
        server?.stop()
        System.clearProperty("sx.api.base.url")
    }

    private fun startServer(start: () -> BackendStandIn) {
        // The property is set before retrofit() builds any client below.
        server = start().also { System.setProperty("sx.api.base.url", it.baseUrl()) }
    }

    private fun retrofit() =
        NetworkClientsModule_ProvideRetrofitFactory.create(NetworkClientsModule_ProvideOkHttpClientFactory()).get()

    @Test fun everyEndpointAfterTimeSync() = runBlocking {
        startServer { BackendStandIn.start(0, hour) } // the server clock runs an hour ahead
        val api = ApiServicesModule_ProvideAIChatApiFactory.provideAIChatApi(retrofit())
        val chat = AIChatRepositoryImpl(api)
        // unsynced X-Timestamp is an hour off: refused, and ErrorHandlingInterceptor answers instead
        assertTrue(chat.getTopics().isEmpty())

        // The base-info call carries the server time; afterwards syncTime must lie within one
        // minute of the one-hour offset.
        AppRepositoryImpl(ApiServicesModule_ProvideAppApiFactory.provideAppApi(retrofit())).getAppBaseInfo()
        assertTrue(Math.abs(TimeSync.syncTime - hour) < 60_000)

        // The same call that came back empty before the sync now returns data.
        val groups = chat.getTopics()
        assertEquals("日常闲聊", groups[0].groupName)
        assertTrue("周末去哪儿玩" in groups[0].topics)
        val topicTypes = chat.getTopicReplies("好久不见")
        assertTrue(topicTypes[0].subtitle.contains("好久不见"))

        val types = chat.getReplyType("周末一起去爬山吧，天气不错")
        assertEquals(listOf("温柔关心", "幽默调侃", "真诚提问"), types.map { it.title })
        // Levels follow the same order as the titles: 4, 3 and 2.
        assertEquals(listOf(4, 3, 2), types.map { it.level })
        val replies = chat.getReplyDetail(types[2].messageId, types[2].title)
        // Each reply quotes one clause of the message, in order.
        assertEquals(listOf("说到「周末一起去爬山吧」，能多跟我说说吗？", "说到「天气不错」，能多跟我说说吗？"), replies.map { it.content })
        // An unknown message id yields an empty list, not an error.
        assertTrue(chat.getReplyDetail("no-such-id", "幽默调侃").isEmpty())

        val expert = api.sendMaleExpertChat(TextRequest("第一次约会穿什么"))
        assertEquals("200", expert?.code)
        assertTrue(expert!!.data!!.response.startsWith("你说的是「第一次约会穿什么」"))
    }

    @Test fun wrongKeyIsRefused() = runBlocking {
        startServer { BackendStandIn.start(0, 0, "b3RoZXIta2V5") } // checks with another key
        val response = ApiServicesModule_ProvideAIChatApiFactory.provideAIChatApi(retrofit())
            .fetchReplyDirections(TextRequest("你好"))
        // A refused request still reports code "200"; the failure shows only in the memo and in
        // the null data.
        assertEquals("200", response?.code)
        assertEquals("500 网络请求失败", response?.memo)
        assertNull(response?.data)
    }
}
