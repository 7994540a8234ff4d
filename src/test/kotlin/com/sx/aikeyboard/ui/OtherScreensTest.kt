/*
 * Holds two independent checks. In the first, PreviewChatScreen and QuestionScreen are each hosted
 * through UiHost and driven only by their semantics actions. In the second, the loader from
 * CacheConfigurator decodes a tiny local PNG and is expected to leave exactly one entry in its
 * disk cache. UiHost starts Koin for a screen, so it is stopped after every test.
 */
package com.sx.aikeyboard.ui

import android.app.Application
import android.content.ClipboardManager
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.imageloader.config.CacheConfigurator
import com.sx.aikeyboard.ui.guide.PreviewChatScreen
import com.sx.aikeyboard.ui.home.question.QuestionScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OtherScreensTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun previewChatCopiesAMessageAndBoardShowsQuestions() {
        val ui = UiHost(PreviewChatScreen())
        ui.click("copy")
        // primaryClip is null if the copy click put nothing on the clipboard, and the !! then
        // throws.
        val clip = (ui.app.getSystemService(ClipboardManager::class.java)).primaryClip!!
        assertEquals("我去洗澡了", clip.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        // The newest of many sent messages scrolls into view above the input field.
        repeat(12) { ui.type("消息$it"); ui.click("发送") }
        val list = ui.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        // Scrolls through the list's own semantics action to index 14; then the last sent
        // message's bottom edge must sit at or above the text field's top.
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(14)
        ui.idle()
        val field = ui.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        assertTrue(ui.nodes().first { "消息11" in ui.texts(it) }.boundsInRoot.bottom <= field.boundsInRoot.top)
        val board = UiHost(QuestionScreen())
        board.click("熟悉期")
        assertTrue(board.texts().toString(), "如何避免尴尬的约会？" in board.texts())
    }

    @Test
    fun imageLoaderFromCacheConfiguratorKeepsImagesOnDisk() {
        val app = RuntimeEnvironment.getApplication()
        val png = File(app.filesDir, "icon.png")
        // The 4×3 size makes the decoded width of 4 prove that the loader returned this file's
        // image.
        png.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val loader = CacheConfigurator.imageLoader(app)
        assertEquals(4, loader.load(png.path)!!.width)
        // Exactly one file in image_cache shows that the single load wrote one cache entry.
        assertEquals(1, File(app.cacheDir, "image_cache").listFiles()!!.size)
    }
}
