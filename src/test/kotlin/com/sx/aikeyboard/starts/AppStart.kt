package com.sx.aikeyboard.starts

import com.sx.aikeyboard.MainActivity
import com.sx.aikeyboard.testing.Screens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendStandIn

/**
 * Starts the app as a user does (the launcher intent on MainActivity) against the backend
 * stand-in, then taps the texts given in -Dclicks (comma separated), printing each screen and
 * saving it to target/screens/app.png (and app-N.png per step). Run on its own (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun app() {
        val server = BackendStandIn.start(0, 0)
        System.setProperty("sx.api.base.url", server.baseUrl())
        try {
            Screens.startProviders()
            val context = RuntimeEnvironment.getApplication()
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val clicks = System.getProperty("clicks", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
            for ((step, click) in (listOf<String?>(null) + clicks).withIndex()) {
                if (click != null) {
                    println("== tap \"$click\"")
                    Screens.click(activity, click)
                }
                // background work (network, startup tasks) gets a moment, then the main looper runs
                repeat(10) { Thread.sleep(100); Screens.idle() }
                println("On screen: ${Screens.texts(activity)}")
                Screens.screenshot(activity.window.decorView, "target/screens/app-$step.png")
                println("Screenshot: ${Screens.screenshot(activity.window.decorView, "target/screens/app.png").absolutePath}")
            }
        } finally {
            server.stop()
        }
    }
}
