/*
 * Builds AIKeyboardService by class name, creates its input view and starts it for a plain
 * EditText's input type. It hosts the view in a 1080 px wide frame, measures and lays it out by
 * hand, and lets posted work run on the main looper. Last, it prints the texts found in the tree
 * and renders the tree into a PNG.
 */
package com.sx.aikeyboard.starts

import android.app.Service
import android.inputmethodservice.InputMethodService
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.sx.aikeyboard.keyboard.BaseKeyboardView

/**
 * Starts the keyboard as the system does: AIKeyboardService is created and shows its input view
 * for an editor. Prints its texts and saves target/screens/keyboard.png. Run on its own
 * (README); it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class KeyboardStart {
    @Test
    fun keyboard() {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("com.sx.aikeyboard.AIKeyboardService") as Class<out Service>
        val ime = Robolectric.buildService(type).create().get() as InputMethodService
        val editor = EditText(RuntimeEnvironment.getApplication())
        val info = EditorInfo().apply { inputType = editor.inputType; packageName = "com.example.editor" }
        val input = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        val frame = FrameLayout(RuntimeEnvironment.getApplication())
        frame.addView(input, ViewGroup.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT))
        // 1 shl 30 is MeasureSpec.EXACTLY and 2 shl 30 is MeasureSpec.AT_MOST: the width is
        // exactly 1080 and the height at most 2400.
        frame.measure(1080 or (1 shl 30), 2400 or (2 shl 30))
        // The height is at least 1, since Bitmap.createBitmap rejects a zero size.
        frame.layout(0, 0, 1080, frame.measuredHeight.coerceAtLeast(1))
        shadowOf(Looper.getMainLooper()).idle()
        println("On screen: ${texts(frame)}")
        val bmp = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)
        frame.draw(Canvas(bmp))
        val png = File("target/screens/keyboard.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }

    /**
     * Walks the tree pre-order. It takes a TextView's non-empty text, then each row of a
     * BaseKeyboardView's keys joined by spaces, with #keyType for an unlabelled key, then the
     * children's texts.
     */
    private fun texts(v: View): List<String> =
        (if (v is TextView && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()) +
            (if (v is BaseKeyboardView && v.softKeyboard != null) v.softKeyboard.rows.map { r -> r.joinToString(" ") { it.getLabel().ifEmpty { "#${it.keyType}" } } } else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())
}
