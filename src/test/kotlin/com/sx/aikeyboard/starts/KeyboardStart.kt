package com.sx.aikeyboard.starts

import android.app.Service
import android.inputmethodservice.InputMethodService
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import com.sx.aikeyboard.testing.Screens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the keyboard as the system does: AIKeyboardService is created and shows its input view
 * for an editor. Prints its texts and saves target/screens/keyboard.png. Run on its own
 * (README); it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        frame.measure(1080 or (1 shl 30), 2400 or (2 shl 30))
        frame.layout(0, 0, 1080, frame.measuredHeight.coerceAtLeast(1))
        Screens.idle()
        println("On screen: ${Screens.texts(frame)}")
        println("Screenshot: ${Screens.screenshot(frame, "target/screens/keyboard.png").absolutePath}")
    }
}
