/*
 * Walks the profile tab of HomeScreen through UiHost: clearing the cache after a confirmation,
 * sending feedback, and the about page. Each test starts from a fresh HomeScreen. Results are read
 * from toasts, the file system, the chat repository and the screen texts. waitFor covers the steps
 * whose outcome is not ready right after the click's idle.
 */
package com.sx.aikeyboard.ui

import android.app.Application
import com.sx.aikeyboard.ui.home.HomeScreen
import com.sx.multiplatform.data.model.chat.ChatEntity
import com.sx.multiplatform.data.repository.ChatRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun clearCacheDeletesCacheAndChatHistory() {
        val ui = UiHost(HomeScreen())
        // Built on the same settings store as UiHost's Koin binding, so the message added here is
        // one that clearing must remove.
        val chats = ChatRepositoryImpl(ui.settings)
        chats.addMessage(ChatEntity("旧问题", true))
        // A file in cacheDir that the clear action is expected to delete.
        val cached = File(ui.app.cacheDir, "img.tmp").apply { writeText("x") }
        ui.click("我的")
        ui.click("清理缓存")
        ui.click("确定")
        // Clearing completes later than the click; the success toast marks the point from which
        // the checks below can run.
        ui.waitFor("toast") { ShadowToast.getTextOfLatestToast() == "清理缓存成功" }
        assertFalse(cached.exists())
        assertFalse(chats.getMessages().any { it.content == "旧问题" })
    }

    @Test
    fun feedbackSubmitReturnsToProfile() {
        val ui = UiHost(HomeScreen())
        ui.click("我的")
        ui.click("意见反馈")
        ui.type("希望多一些话题")
        ui.click("提交")
        // The clear-cache entry showing again is taken as the sign that the screen returned to the
        // profile.
        ui.waitFor("back on profile") { "清理缓存" in ui.texts() }
        assertEquals("提交成功，感谢您的反馈~", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutShowsAppNameAndVersion() {
        val ui = UiHost(HomeScreen())
        ui.click("我的")
        ui.click("关于我们")
        assertTrue(ui.texts().toString(), "AI键盘" in ui.texts() && "v1.0.0.100" in ui.texts())
    }
}
