/*
 * Declares a Voyager screen whose whole content is the preview chat composable.
 */
package com.sx.aikeyboard.ui.guide

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class PreviewChatScreen : Screen, KoinComponent {
    /**
     * Resolves dependencies from the globally started Koin instance, which throws if Koin has not
     * been started.
     */
    override fun getKoin(): Koin = GlobalContext.get()


    @Composable
    override fun Content() {
        // Rendering is left entirely to PreviewChatScreenContent.
        PreviewChatScreenContent()
    }
}
