package com.sx.aikeyboard

import com.sx.aikeyboard.ui.UiHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The launcher intent starts MainApplication and MainActivity on the welcome page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun launcherIntentShowsTheWelcomePage() {
        val ui = UiHost()
        assertTrue(ui.texts().toString(), ui.texts().any { it.startsWith("欢迎来到") })
    }
}
