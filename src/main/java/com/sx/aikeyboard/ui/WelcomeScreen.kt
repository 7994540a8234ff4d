/*
 * Chooses the entry route. When AppCompliance.sp holds no true "user_agreement_agreed" value, it
 * shows WelcomeScreenContent for consent; otherwise it pushes RegisterGenderScreen straight away.
 */
package com.sx.aikeyboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.sx.aikeyboard.ui.register.RegisterGenderScreen
import com.sx.android.base.AppCompliance
import com.sx.multiplatform.domain.usecase.UserUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WelcomeScreen : Screen, KoinComponent {

    @Composable
    override fun Content() {
        val userUseCase by inject<UserUseCase>()
        val navigator = LocalNavigator.currentOrThrow
        val user = userUseCase.userRepository.getUser()
        if (!AppCompliance.sp.getBoolean("user_agreement_agreed", false)) {
            //隐私协议
            WelcomeScreenContent()
        } else {
            // LaunchedEffect(Unit) runs the push once when this branch enters composition, not
            // again on every recomposition.
            LaunchedEffect(Unit) { navigator.push(RegisterGenderScreen()) }
        }
    }
}
