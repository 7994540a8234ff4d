package com.sx.aikeyboard

import android.content.Intent
import com.sx.aikeyboard.testing.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as a user makes it: the launcher intent opens MainActivity. Prints what the
 * screen shows and saves it to target/screens/app.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun launcherIntentShowsTheWelcomePage() {
        Screens.startProviders()
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        Screens.idle()
        val texts = Screens.texts(activity)
        println("On screen: $texts")
        val png = Screens.screenshot(activity.window.decorView, "target/screens/app.png")
        println("Screenshot: ${png.absolutePath}")
        assertTrue(texts.toString(), texts.any { it.startsWith("欢迎来到") })
    }
}
