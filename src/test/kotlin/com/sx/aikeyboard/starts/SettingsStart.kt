package com.sx.aikeyboard.starts

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.sx.aikeyboard.ui.CurrentImeShadow
import com.sx.aikeyboard.ui.activity.LauncherActivity
import com.sx.aikeyboard.ui.viewTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the settings as the system's keyboard settings entry does (an intent on
 * LauncherActivity), prints the texts on screen and saves it to target/screens/settings.png; the
 * keyboard is not enabled here, so the setup gate opens SetupActivity, whose page is printed and
 * saved to target/screens/settings-setup.png. Run on its own (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CurrentImeShadow::class])
class SettingsStart {
    @Test
    fun settings() {
        val app = RuntimeEnvironment.getApplication()
        show(Robolectric.buildActivity(LauncherActivity::class.java, Intent(app, LauncherActivity::class.java)).setup().get(), "settings")
        val next = shadowOf(app).nextStartedActivity ?: return
        println("== started ${next.component?.className}")
        show(Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get(), "settings-setup")
    }

    private fun show(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("On screen: ${viewTexts(root)}")
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
