package com.sx.aikeyboard.ui

import android.app.Application
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.sx.aikeyboard.ui.home.question.TmpQuestionScreen
import com.sx.multiplatform.data.repository.ChatRepositoryImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress

/** A fake api/chat/male-expert that answers with the question it got, or fails with 500. */
object FakeChatServer {
    @Volatile
    var failing = false

    val started by lazy {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/chat/male-expert") { ex ->
            val message = JsonParser.parseString(ex.requestBody.reader().readText()).asJsonObject["message"].asString
            val body = """{"code":"200","memo":"ok","data":{"response":"答：$message"}}""".toByteArray()
            ex.sendResponseHeaders(if (failing) 500 else 200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("sx.api.base.url", "http://127.0.0.1:${server.address.port}/")
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall screen keeps the whole conversation in view.
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class ChatTest {
    @After
    fun tearDown() = stopKoin()

    private fun ask(ui: UiHost, question: String, reply: String) {
        ui.type(question)
        ui.click("发送")
        ui.waitFor("reply '$reply'") { reply in ui.texts() }
    }

    @Test
    fun twoQuestionsGetRepliesThatAreSavedAndShownAgain() {
        FakeChatServer.started
        FakeChatServer.failing = false
        val ui = UiHost(TmpQuestionScreen())
        ask(ui, "怎么开场", "答：怎么开场")
        ask(ui, " 第二个问题 ", "答：第二个问题")
        val saved = ChatRepositoryImpl(ui.settings).getMessages().map { it.content }
        assertTrue(saved.toString(), saved.takeLast(4) == listOf("怎么开场", "答：怎么开场", "第二个问题", "答：第二个问题"))
        val again = UiHost(TmpQuestionScreen())
        assertTrue(again.texts().toString(), "答：第二个问题" in again.texts())
    }

    @Test
    fun failingServerGivesFallbackAndBlankIsNotSent() {
        FakeChatServer.started
        FakeChatServer.failing = true
        val ui = UiHost(TmpQuestionScreen())
        ask(ui, "在吗", "抱歉，服务暂时不可用，请稍后再试。")
        val before = ChatRepositoryImpl(ui.settings).getMessages().size
        ui.type("   ")
        ui.click("发送")
        assertTrue(ChatRepositoryImpl(ui.settings).getMessages().size == before)
    }
}
