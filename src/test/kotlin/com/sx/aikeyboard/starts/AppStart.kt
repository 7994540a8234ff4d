package com.sx.aikeyboard.starts

import android.content.Context
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import com.sx.aikeyboard.ui.CurrentImeShadow
import com.sx.aikeyboard.ui.UiHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInputMethodManager
import stubs.server.BackendStandIn

/**
 * Starts the app as a user does (the launcher intent on MainActivity) against the backend
 * stand-in, then taps the texts given in -Dclicks (comma separated; "=text" types text into the
 * text field, "@ime" stands for the user enabling and picking this keyboard in the system
 * settings), printing each screen and saving it
 * to target/screens/app.png (and app-N.png per step). Run on its own (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CurrentImeShadow::class])
class AppStart {
    @Test
    fun app() {
        val server = BackendStandIn.start(0, 0)
        System.setProperty("sx.api.base.url", server.baseUrl())
        try {
            val ui = UiHost()
            val clicks = System.getProperty("clicks", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
            for ((step, click) in (listOf<String?>(null) + clicks).withIndex()) {
                when (click) {
                    null -> {}
                    "@ime" -> {
                        println("== the user enables and picks this keyboard")
                        val ime = InputMethodInfo(ui.app.packageName, "com.sx.aikeyboard.AIKeyboardService", "AI", null)
                        val imm = ui.app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        Shadow.extract<ShadowInputMethodManager>(imm).setEnabledInputMethodInfoList(listOf(ime))
                        CurrentImeShadow.current = ime
                    }
                    else -> if (click.startsWith("=")) {
                        println("== type \"${click.drop(1)}\"")
                        ui.type(click.drop(1))
                    } else {
                        println("== tap \"$click\"")
                        ui.click(click)
                    }
                }
                // background work (network, startup tasks, polling) gets a moment
                repeat(20) { Thread.sleep(50); ui.idle() }
                println("On screen: ${ui.texts()}")
                ui.screenshot("target/screens/app-$step.png")
                println("Screenshot: ${ui.screenshot("target/screens/app.png").absolutePath}")
            }
        } finally {
            server.stop()
        }
    }
}
