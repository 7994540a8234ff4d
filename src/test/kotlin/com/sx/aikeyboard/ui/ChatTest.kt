/*
 * Tests the question screen against two backends: BackendStandIn, whose replies quote the
 * question, and FailingChatServer, whose chat endpoint answers 500. Each test points
 * sx.api.base.url at its server before building the UI and agrees via AppCompliance. It then asks
 * through the shared ask helper and reads the stored messages back with ChatRepositoryImpl.
 */
package com.sx.aikeyboard.ui

import com.sun.net.httpserver.HttpServer
import com.sx.aikeyboard.ui.home.question.TmpQuestionScreen
import com.sx.multiplatform.data.repository.ChatRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.sx.android.base.AppCompliance
import stubs.server.BackendStandIn
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress

/** A backend whose api/chat/male-expert fails with HTTP 500. */
object FailingChatServer {
    val started by lazy {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A length of -1 sends no body.
        server.createContext("/api/chat/male-expert") { ex -> ex.sendResponseHeaders(500, -1); ex.close() }
        server.start()
        System.setProperty("sx.api.base.url", "http://127.0.0.1:${server.address.port}/")
    }
}

/** Types a question, sends it and waits for a reply containing [reply]. */
private fun ask(ui: UiHost, question: String, reply: String) {
    ui.type(question)
    ui.click("发送")
    ui.waitFor("reply '$reply'") { ui.texts().any { reply in it } }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall screen keeps the whole conversation in view.
@Config(qualifiers = "w400dp-h2000dp")
class ChatTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun twoQuestionsGetRepliesThatAreSavedAndShownAgain() {
        val server = BackendStandIn.start(0, 0)
        System.setProperty("sx.api.base.url", server.baseUrl())
        try {
            val ui = UiHost(TmpQuestionScreen())
            AppCompliance.agree() // the signed client sends the device id, known once agreed
            ask(ui, "怎么开场", "你说的是「怎么开场」")
            // The spaces around the question are trimmed, both in the reply's quote and in the
            // stored message.
            ask(ui, " 第二个问题 ", "你说的是「第二个问题」")
            // The last four stored messages alternate question and reply: indices 0 and 2 are the
            // questions, 1 and 3 the replies.
            val saved = ChatRepositoryImpl(ui.settings).getMessages().map { it.content }.takeLast(4)
            assertEquals(saved.toString(), listOf("怎么开场", "第二个问题"), listOf(saved[0], saved[2]))
            assertTrue(saved.toString(), saved[1].startsWith("你说的是「怎么开场」") && saved[3].startsWith("你说的是「第二个问题」"))
            // A second UiHost must show the earlier reply, read back from storage.
            val again = UiHost(TmpQuestionScreen())
            assertTrue(again.texts().toString(), again.texts().any { "你说的是「第二个问题」" in it })
        } finally {
            server.stop()
        }
    }
}

/** Its own class, so its own process: the app keeps one chat client per process. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatFailureTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun failingServerGivesFallbackAndBlankIsNotSent() {
        FailingChatServer.started
        val ui = UiHost(TmpQuestionScreen())
        AppCompliance.agree()
        ask(ui, "在吗", "抱歉，服务暂时不可用，请稍后再试。")
        // The count after the failed question is the baseline that the blank send must leave
        // unchanged.
        val before = ChatRepositoryImpl(ui.settings).getMessages().size
        ui.type("   ")
        ui.click("发送")
        assertTrue(ChatRepositoryImpl(ui.settings).getMessages().size == before)
    }
}
