/*
 * Tests the view-based launcher and setup screens, and holds allViews and viewTexts, which other
 * tests use to search plain View trees. Two conditions drive both screens: the app's input method
 * being enabled, set through enableIme, and it being current, set through
 * CurrentImeShadow.current. The launcher starts SetupActivity when neither holds and starts
 * nothing when both hold. Setup shows a page per unmet condition and finishes once both are met.
 * Tests run in name order so the fresh-install test comes first, and the static IME state is reset
 * after each test.
 */
package com.sx.aikeyboard.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.os.Looper
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.sx.aikeyboard.R
import com.sx.aikeyboard.ui.activity.LauncherActivity
import com.sx.aikeyboard.ui.setup.SetupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInputMethodManager

/** [v] and every view under it, in drawing order. */
fun allViews(v: View): List<View> =
    listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

/** The shown texts under [v] (buttons and the toolbar title included), in order. */
fun viewTexts(v: View): List<String> =
    allViews(v).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CurrentImeShadow::class])
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the fresh-install test first, while no database exists yet
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The input method the tests report as enabled and current, in the app's own package.
     */
    private val ime = InputMethodInfo(app.packageName, "com.sx.aikeyboard.AIKeyboardService", "AI", null)

    @After
    fun tearDown() {
        CurrentImeShadow.current = null
        stopKoin()
    }

    /**
     * Only marks the method as enabled; making it current is a separate step through
     * CurrentImeShadow.current.
     */
    private fun enableIme() {
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        Shadow.extract<ShadowInputMethodManager>(imm).setEnabledInputMethodInfoList(listOf(ime))
    }

    @Test
    fun launcherShowsToolbarAndStartPageAndOpensSetupWhileImeNotEnabled() {
        // Neither condition holds here, so the launcher should also start SetupActivity.
        val activity = Robolectric.buildActivity(LauncherActivity::class.java, Intent(app, LauncherActivity::class.java)).setup().get()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.isShown)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The navigation graph must open on the symbol sidebar fragment.
        assertEquals(R.id.sidebarSymbolFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment!!.requireView().isShown)
        // nextStartedActivity is null if nothing was started, and the component access then
        // throws.
        assertEquals(SetupActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** A fresh install: the start page lists the pinyin side symbols that the new database seeds. */
    @Test
    fun launcherListsTheSeededSymbolsOnAFreshInstall() {
        enableIme()
        CurrentImeShadow.current = ime
        val activity = Robolectric.buildActivity(LauncherActivity::class.java, Intent(app, LauncherActivity::class.java)).setup().get()
        val page = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView() as ListView
        // Gives the seeding up to 100 rounds of 20 ms sleep plus a looper idle, about 2 s in all;
        // once the list has eight items, the remaining rounds do nothing.
        repeat(100) { if (page.adapter.count < 8) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        // The eight seeded symbols must appear in exactly this order.
        assertEquals(listOf("，", "。", "？", "！", "、", "…", "～", "："), (0 until page.adapter.count).map { page.adapter.getItem(it) })
    }

    @Test
    fun noSetupOnceImeEnabledAndSelected() {
        enableIme()
        CurrentImeShadow.current = ime
        Robolectric.buildActivity(LauncherActivity::class.java, Intent(app, LauncherActivity::class.java)).setup()
        // Null means the launcher started no activity at all.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun setupPagesFollowTheUnmetRequirementsThenClose() {
        val controller = Robolectric.buildActivity(SetupActivity::class.java).setup()
        val root = controller.get().findViewById<View>(android.R.id.content)
        // With neither condition met, the first page asks the user to enable the keyboard.
        assertTrue(viewTexts(root).toString(), "启用AI键盘" in viewTexts(root))
        allViews(root).filterIsInstance<Button>().first { it.text.toString() == "去启用" }.performClick()
        // The enable button opens the system input method settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).nextStartedActivity.action)

        enableIme()
        // Pausing and resuming makes the activity check its conditions again, as when the user
        // returns from the system settings.
        controller.pause().resume()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Once the method is enabled, the page moves on to switching to it.
        assertTrue(viewTexts(root).toString(), "切换到AI键盘" in viewTexts(root))

        CurrentImeShadow.current = ime
        // With both conditions met, the activity finishes on resume.
        controller.pause().resume()
        assertTrue(controller.get().isFinishing)
    }

}
