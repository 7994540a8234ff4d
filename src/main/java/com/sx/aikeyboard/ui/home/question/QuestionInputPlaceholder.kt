/*
 * Builds a decoration-box lambda for a text field: while the shared input state is empty it draws
 * a gray 14 sp hint, then it always draws the field itself.
 */
package com.sx.aikeyboard.ui.home.question

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

fun placeholder(
    inputState: MutableState<String>
): @Composable (@Composable () -> Unit) -> Unit = {
    innerTextField ->
        if (inputState.value.isEmpty()) {
            Text(
                "请输入你想要咨询的问题",
                color = Color.Gray,
                fontSize = 14.sp
            )
        }
        innerTextField()
    }
