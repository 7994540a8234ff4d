package com.sx.aikeyboard.ui.home.question

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import com.sx.multiplatform.data.repository.ChatRepository
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class TmpQuestionScreen : Screen, KoinComponent {
    /**
     * Resolves from the global Koin context, so Koin must be started before Content runs.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    @Composable
    override fun Content() {
        val chatApi: ChatRepository by inject()
        TmpQuestionScreenContent(chatApi)
    }
}
