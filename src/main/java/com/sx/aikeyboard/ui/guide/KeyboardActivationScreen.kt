/*
 * Shows the keyboard-activation guide until the keyboard is both enabled and selected, then opens
 * HomeScreen. The initial states come from InputMethodUtil, and any throw is reported to
 * CrashReport and counted as false. Those two state holders go to StatePoller, and when it sets
 * both to true, recomposition switches to the navigation branch.
 */
package com.sx.aikeyboard.ui.guide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.sx.aikeyboard.ui.home.HomeScreen
import com.sx.aikeyboard.utils.InputMethodUtil
import com.sx.multiplatform.domain.usecase.UserUseCase
import com.tencent.bugly.crashreport.CrashReport
import guideui.StatePoller
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

/**
 * 键盘开通引导页：启用与选择成功后跳转到 HomeScreen。
 */
class KeyboardActivationScreen : Screen, KoinComponent {

    /**
     * Ties this screen to the app-wide Koin container, so the inject() below resolves from it.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    @Composable
    override fun Content() {
        val userUseCase: UserUseCase by inject()
        // remember keeps this check from running again on every recomposition.
        val enabled = remember { mutableStateOf(try { InputMethodUtil.isKeyboardEnabled() } catch (e: Throwable) { CrashReport.postCatchedException(e); false }) }
        val selected = remember { mutableStateOf(try { InputMethodUtil.isKeyboardSelected() } catch (e: Throwable) { CrashReport.postCatchedException(e); false }) }
        LaunchedEffect(Unit) {
            StatePoller(enabled, selected).poll()
        }
        // 启用并选择后即跳转
        if (enabled.value && selected.value) {
            val nav = LocalNavigator.currentOrThrow
            val parentNav = nav.parent
            // A Unit key pushes only once while this branch stays composed; the parent navigator
            // is preferred so HomeScreen goes onto the outer stack.
            LaunchedEffect(Unit) {
                if (parentNav != null) parentNav.push(HomeScreen())
                else nav.push(HomeScreen())
            }
        } else {
            KeyboardActivationScreenContent(userUseCase, enabled, selected)
        }
    }
}
