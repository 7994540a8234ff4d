/*
 * Provides the send button's content slot, drawing the label "发送" at 14sp.
 */
package com.sx.aikeyboard.ui.home.question

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

public val sendButtonLambda: @Composable RowScope.() -> Unit = { Text(text = "发送", fontSize = 14.sp) }
