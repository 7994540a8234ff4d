package com.sx.android.base

import android.content.Context
import com.sx.aikeyboard.MainApplication
import com.sx.aikeyboard.ui.UiHost
import com.sx.android.base.performance.startup.AppStartup
import com.sx.android.developer.LooperCrashCatch
import com.sx.business.data.remote.TimeSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendStandIn
import java.io.File

/** The welcome page's agree runs what the app queued until then, once. */
@RunWith(RobolectricTestRunner::class)
class AgreementTest {

    @Test
    fun agreeRunsQueuedCallbacksOnceAndIsRemembered() {
        val hour = 3_600_000L
        val server = BackendStandIn.start(0, hour)
        System.setProperty("sx.api.base.url", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication() as MainApplication
            val first = UiHost()
            assertFalse(DeviceInfo.initialized)
            assertEquals(2, AppCompliance.pendingCallbacks!!.size) // the application and the activity

            first.click("实时预约(1)")
            first.waitFor("time sync") { Math.abs(TimeSync.syncTime - hour) < 60_000 && AppStartup.idleTasks.isEmpty() }
            val prefs = app.getSharedPreferences("app_compliance", Context.MODE_PRIVATE)
            assertTrue(prefs.getBoolean("user_agreement_agreed", false))
            assertTrue(AppCompliance.pendingCallbacks!!.isEmpty())
            // MainApplication.onAgreed: TDRisk, the sync tasks (MMKV), the idle task (Bugly, LooperCrashCatch)
            assertTrue(DeviceInfo.getDeviceId().matches(Regex("[0-9A-F]{64}")))
            assertTrue(File(app.filesDir, "mmkv").isDirectory)
            assertNotNull(LooperCrashCatch.crashHandler)
            assertTrue(AppStartup.syncTasks.isEmpty() && AppStartup.idleTasks.isEmpty())
            // MainActivity.onAgreed: api/base/init sets the server time offset
            assertTrue(Math.abs(TimeSync.syncTime - hour) < 60_000)
            assertTrue(first.texts().toString(), "我是男生" in first.texts())

            // a second agreement does not start the tasks again (LooperCrashCatch would throw)
            app.onAgreed()
            first.idle()
            // a later start skips the welcome page
            val second = UiHost()
            assertTrue(second.texts().toString(), "我是男生" in second.texts())
        } finally {
            server.stop()
            System.clearProperty("sx.api.base.url")
        }
    }
}
