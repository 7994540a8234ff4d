/*
 * Reads a custom theme saved as an old-format JSON file under filesDir/theme and picked by name
 * through the keyboard_theme preference, then checks how ThemeManager.current() fills the newer
 * fields from it. The popup background equals ThemeColor.DARK's for this isDark file, the popup
 * and active colours come from the key and accent colours, and the file is rewritten as version
 * 2.0. A background value is then written to a Parcel and read back equal.
 */
package com.sx.aikeyboard.data.theme

import android.graphics.Rect
import android.os.Parcel
import com.sx.aikeyboard.prefs.PrefsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Custom themes: a 1.0 file migrated on listing and picked by name; the background round trip. */
@RunWith(RobolectricTestRunner::class)
class ThemeDataTest {
    @Test
    fun oldThemeFileIsMigratedAndChosenByNameAndBackgroundParcels() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "theme/old.json")
        file.parentFile!!.mkdirs()
        file.writeText(
            """{"name":"old","isDark":true,"backgroundImage":{"croppedFilePath":"c.png","srcFilePath":"s.png",
            "cropRect":{"bottom":40,"left":10,"right":30,"top":20}},"backgroundColor":1,"barColor":2,
            "keyBackgroundColor":3,"keyTextColor":4,"accentKeyBackgroundColor":5,"accentKeyTextColor":6}"""
        )
        // commit() writes synchronously, so current() on the next line already sees the name old.
        PrefsManager.instance!!.preferences.edit().putString("keyboard_theme", "old").commit()

        val theme = ThemeManager.current() as Theme.Custom

        assertEquals(ThemeColor.DARK.popupBackgroundColor, theme.popupBackgroundColor)
        // The file's keyTextColor 4, accentKeyBackgroundColor 5 and accentKeyTextColor 6 carry
        // over to these three fields in that order.
        assertEquals(listOf(4, 5, 6), listOf(theme.popupTextColor, theme.genericActiveBackgroundColor, theme.genericActiveForegroundColor))
        // Rect takes left, top, right, bottom, so the file's cropRect (left 10, top 20, right 30,
        // bottom 40) becomes Rect(10, 20, 30, 40).
        assertEquals(Theme.Custom.CustomBackground("c.png", "s.png", 70, Rect(10, 20, 30, 40)), theme.backgroundImage)
        assertTrue(file.readText().contains("\"version\":\"2.0\""))

        // The background's parcel round trip, as the custom theme screen hands it on.
        val background = Theme.Custom.CustomBackground("c.png", "s.png", 40, Rect(1, 2, 3, 4))
        val parcel = Parcel.obtain()
        background.writeToParcel(parcel, 0)
        // Rewinds to the start so createFromParcel reads from the first written field.
        parcel.setDataPosition(0)
        assertEquals(background, Theme.Custom.CustomBackground.CREATOR.createFromParcel(parcel))
    }
}
