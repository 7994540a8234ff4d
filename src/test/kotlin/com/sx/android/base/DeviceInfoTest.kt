/*
 * Checks that DeviceInfo's id is the uppercase hex SHA-256 of ANDROID_ID and equals the device_id
 * in TDRisk's blackbox, and that the product "sdk" is flagged as an emulator. A plain Application
 * replaces the app's own, so none of its startup runs.
 */
package com.sx.android.base

import android.app.Application
import android.provider.Settings
import cn.tongdun.mobrisk.TDRisk
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceInfoTest {
    @Test
    fun deviceIdIsTheBlackboxIdHashedFromAndroidId() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // Marked initialized directly, since no app startup runs here.
        DeviceInfo.initialized = true
        // Its product alone marks an emulator.
        ShadowBuild.setProduct("sdk")
        // Builds the blackbox from the ANDROID_ID and product set above.
        TDRisk.init(context)

        val id = DeviceInfo.getDeviceId()

        val sha = MessageDigest.getInstance("SHA-256").digest("9774d56d682e549c".toByteArray())
        // "%02X" writes two uppercase hex digits per byte, so the 32-byte digest becomes 64
        // characters.
        assertEquals(sha.joinToString("") { "%02X".format(it) }, id)
        assertEquals(id, TDRisk.getBlackbox().getString("device_id"))
        assertTrue(TDRisk.getBlackbox().getJSONObject("device_detail").getBoolean("emulator"))
    }
}
