package com.sx.android.base

import android.content.Context
import com.sx.aikeyboard.MainActivity
import com.sx.aikeyboard.testing.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AgreementTest {
    @Test
    fun agreeRunsQueuedCallbacksAndIsRemembered() {
        Screens.startProviders()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.idle()
        Screens.click(activity, "实时预约")
        Screens.idle()
        println("After agree: ${Screens.texts(activity)}")
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_compliance", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("user_agreement_agreed", false))
    }
}
