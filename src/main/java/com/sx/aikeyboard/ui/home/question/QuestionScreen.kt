package com.sx.aikeyboard.ui.home.question

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

/**
 * Voyager screen with no state of its own; drawing is left to QuestionScreenContent.
 */
class QuestionScreen : Screen {
    @Composable
    override fun Content() {
        QuestionScreenContent()
    }
}
