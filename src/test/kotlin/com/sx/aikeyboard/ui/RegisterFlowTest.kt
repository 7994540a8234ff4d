/*
 * Covers sign-up from the welcome page through gender and age to the keyboard activation guide and
 * then home, plus two single-screen cases. CurrentImeShadow makes InputMethodManager report
 * whichever current input method the test sets. The enabled list is filled separately through the
 * stock shadow. The activation guide's polling reacts first to the method becoming enabled, then
 * to it becoming current. The static current value is shared across tests, so tearDown clears it
 * along with Koin.
 */
package com.sx.aikeyboard.ui

import android.app.Application
import android.content.Context
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.sx.aikeyboard.ui.register.RegisterAgeScreen
import com.sx.aikeyboard.ui.register.RegisterGenderScreen
import com.sx.multiplatform.domain.usecase.UserUseCase
import com.sx.multiplatform.data.repository.UserRepositoryImpl
import com.sx.multiplatform.domain.model.user.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.shadows.ShadowToast

/** The system's current input method, which Robolectric does not report by itself. */
@Implements(InputMethodManager::class)
class CurrentImeShadow : ShadowInputMethodManager() {
    /**
     * Returns whatever the test stored in current; null stands for no selected input method.
     */
    @Implementation
    protected fun getCurrentInputMethodInfo(): InputMethodInfo? = current

    companion object {
        /**
         * Static, so a value set in one test outlives it unless a tearDown resets it.
         */
        var current: InputMethodInfo? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CurrentImeShadow::class])
class RegisterFlowTest {
    @After
    fun tearDown() {
        CurrentImeShadow.current = null
        stopKoin()
    }

    @Test
    fun welcomeAgreeGenderAgeActivationThenHome() {
        // With no screen given, the real app starts from its launcher intent.
        val ui = UiHost()
        ui.click("实时预约(1)")
        ui.click("我是男生")
        ui.click("下一步")
        assertTrue(ui.texts().toString(), "选个年龄吧～" in ui.texts())
        // Pressing next without touching the wheel keeps the default age, which is 30 in the check
        // below.
        ui.click("下一步")
        ui.waitFor("activation guide") { "开启键盘，聊天不慌" in ui.texts() }
        // The picked (default) age and gender are saved for a later start.
        ui.waitFor("user saved") { UserRepositoryImpl(ui.settings).getUser() == User("male", 30) }

        // The user enables and selects this app's keyboard; the polling moves on to home.
        val ime = InputMethodInfo(ui.app.packageName, "com.sx.aikeyboard.AIKeyboardService", "AI", null)
        // Enabled only: the switch label appears, but reaching home also needs the method to be
        // current.
        val imm = ui.app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        Shadow.extract<ShadowInputMethodManager>(imm).setEnabledInputMethodInfoList(listOf(ime))
        ui.waitFor("switch label") { "切换键盘 🌐" in ui.texts() }
        // Selecting the method as current is the second condition the polling waits for.
        CurrentImeShadow.current = ime
        ui.waitFor("home tabs") { "问答" in ui.texts() && "我的" in ui.texts() }
    }

    @Test
    fun nextWithoutGenderOnlyToasts() {
        val ui = UiHost(RegisterGenderScreen())
        // Without a chosen gender, next only shows a toast and stays on this screen.
        ui.click("下一步")
        assertEquals("请先选择你的性别哦~", ShadowToast.getTextOfLatestToast())
        assertTrue("Hi～哪一个是你？" in ui.texts())
    }

    @Test
    fun ageWheelScrolledToTheTopPicksTheYoungestAge() {
        val ui = UiHost(RegisterAgeScreen())
        val wheel = ui.nodes().first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        // Scrolls the wheel up by 5000 pixels, a distance meant to run past its top so that
        // scrolling stops at the first entry.
        wheel.config[SemanticsActions.ScrollBy].action!!.invoke(0f, -5000f)
        // The age is read from the UserUseCase held by Koin; waitFor gives the wheel time to
        // settle before the value 18 must appear.
        ui.waitFor("youngest age") { GlobalContext.get().get<UserUseCase>().age == 18 }
    }
}
