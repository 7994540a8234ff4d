/*
 * Drives the custom background flow end to end under Robolectric. The theme screen starts the crop
 * activity for a result, and the crop activity then asks for content with ACTION_GET_CONTENT. No
 * real activity stack runs, so the test hands each recorded request its result through the
 * shadows. A solid red 400×300 PNG in the cache directory serves as the picked image. After apply,
 * the test reads the theme back from ThemeManager and checks the saved JSON, the unchanged source
 * copy, the crop rectangle and the scaled output, then builds a keyboard and checks the bitmap
 * drawn on its root.
 */
package com.sx.aikeyboard.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.Button
import com.sx.aikeyboard.R
import com.sx.aikeyboard.data.theme.Theme
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.keyboard.KeyboardHost
import com.sx.aikeyboard.libs.cropper.CropImageActivity
import com.sx.aikeyboard.ui.fragment.theme.CustomThemeActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The custom keyboard background as a user makes it: CustomThemeActivity (started by intent)
 * -> pick an image in the crop screen
 * -> crop -> preview -> apply, which saves the files and makes the new theme the keyboard's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomThemeTest {
    /**
     * The Robolectric application; its cacheDir receives the source image, and its filesDir is
     * where the theme files are looked for.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The Koin context is global, so it must be stopped before a later test can start its own.
        stopKoin()
    }

    /**
     * Searches the whole decor view tree for a Button whose text equals the label exactly; first
     * throws NoSuchElementException when no button matches.
     */
    private fun button(activity: Activity, label: String) =
        allViews(activity.window.decorView).filterIsInstance<Button>().first { it.text.toString() == label }

    @Test
    fun pickedAndCroppedImageBecomesTheKeyboardThemeBackground() {
        val themeScreen = Robolectric.buildActivity(CustomThemeActivity::class.java,
            Intent(app, CustomThemeActivity::class.java)).setup().get()
        // With no image picked yet, the "应用" button must be disabled.
        assertTrue(!button(themeScreen, "应用").isEnabled)

        button(themeScreen, "选择图片").performClick()
        // Robolectric records activities started for a result instead of launching them; this
        // recorded intent both builds the crop activity and later routes the crop's result back.
        val cropRequest = shadowOf(themeScreen).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest.intent).setup().get()
        // Once set up, the crop activity issues its own pick request, which is answered below with
        // the test image.
        val pick = shadowOf(crop).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val source = File(app.cacheDir, "source.png")
        source.outputStream().use {
            // Every pixel is red, so any crop of the image is red too, and the centre-pixel checks
            // below hold wherever the crop window lands.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Answers the pick with RESULT_OK and a file Uri, as a system picker would.
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        shadowOf(crop).clickMenuItem(R.id.crop_image_done)
        assertTrue(crop.isFinishing)

        // The result code and intent that the crop activity set are delivered to the theme screen
        // as the answer to its original request.
        shadowOf(themeScreen).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        button(themeScreen, "应用").apply { assertTrue(isEnabled) }.performClick()
        assertTrue(themeScreen.isFinishing)

        // The cast throws ClassCastException if applying did not make a custom theme current.
        val theme = ThemeManager.current() as Theme.Custom
        val background = theme.backgroundImage!!
        assertTrue(File(app.filesDir, "theme/${theme.name}.json").isFile)
        // The source is kept as it was; the crop window lies inside it.
        assertArrayEquals(source.readBytes(), File(background.srcFilePath).readBytes())
        val rect = background.cropRect!!
        // Passing rect.toString() as the message shows the actual bounds on failure.
        assertTrue(rect.toString(), rect.left >= 0 && rect.top >= 0 && rect.right <= 400 && rect.bottom <= 300)
        // The crop was scaled to the keyboard's size, whose aspect ratio the crop window has.
        val saved = BitmapFactory.decodeFile(background.croppedFilePath)
        // The 0.02 tolerance absorbs pixel rounding: for example, a 400×150 window (2.667) and a
        // 1000×376 bitmap (2.660) still pass.
        assertEquals(rect.width().toFloat() / rect.height(), saved.width.toFloat() / saved.height, 0.02f)
        assertEquals(Color.RED, saved.getPixel(saved.width / 2, saved.height / 2))

        // The keyboard draws it behind the candidates bar and the keys.
        val keyboard = KeyboardHost().input
        // The cast fails if the root's background is anything other than a BitmapDrawable, such as
        // a plain colour.
        val drawn = (keyboard.mSkbRoot.background as BitmapDrawable).bitmap
        assertEquals(Color.RED, drawn.getPixel(drawn.width / 2, drawn.height / 2))
        // With no background of its own, the candidates bar lets the root's image show through.
        assertNull(keyboard.candidatesBar.background)
    }
}
