/*
 * Screen shown by the Keyboard tab; its content draws nothing.
 */
package com.sx.aikeyboard.ui.home.keyboard

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class KeyboardScreen : Screen {

    @Composable
    override fun Content() {
    }
}
