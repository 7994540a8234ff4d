package com.sx.aikeyboard.ui.register

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.sx.aikeyboard.ui.guide.KeyboardActivationScreen
import com.sx.multiplatform.domain.usecase.UserUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterAgeScreen : Screen, KoinComponent {
    @Composable
    override fun Content() {
        // Lazy Koin lookup, so UserUseCase is resolved when getUser is first called below.
        val userUseCase: UserUseCase by inject()
        // currentOrThrow throws if this screen is shown outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow

        // 已有用户且未请求保存时，直接进入键盘激活引导；否则显示年龄注册页。
        val currentUser = userUseCase.userRepository.getUser()
        if (currentUser != null && !userUseCase.saveRequested) {
            navigator.push(KeyboardActivationScreen())
        } else {
            RegisterAgeScreenContent(userUseCase)
        }
    }
}
