/*
 * Lays out a chat input row: a text field bound to the shared inputText state, with a send button
 * beside it. Typing writes straight into inputText, which recomposes the row. The send button is
 * enabled only while that text holds non-whitespace characters. A click passes the scope, input,
 * message list and repository to ClickSendInput.
 */
package com.sx.aikeyboard.ui.home.question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sx.multiplatform.data.repository.ChatRepository

import kotlinx.coroutines.CoroutineScope

@Composable
fun QuestionInputRow(
    coroutineScope: CoroutineScope,
    repository: ChatRepository,
    inputText: MutableState<String>,
    messages: MutableState<List<ChatMessage>>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the field all the width left over after the spacer and the button. The
        // grey rounded background comes before the padding in the chain, so the padding falls
        // inside it.
        BasicTextField(
            value = inputText.value,
            onValueChange = { inputText.value = it },
            modifier = Modifier
                .weight(1f)
                .background(Color(0xFFF5F5F5), RoundedCornerShape(20.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            decorationBox = placeholder(inputText)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Because this uses isNotBlank, input of only spaces, such as "   ", keeps the button
        // disabled and is never sent.
        val isEnable = inputText.value.isNotBlank()
        Button(
            onClick = {
                ClickSendInput(coroutineScope, inputText, messages, repository)
            },
            modifier = Modifier.height(40.dp),
            enabled = isEnable,
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isEnable) Color(0xFFFFF1DC) else Color.Gray,
                contentColor = if (isEnable) Color.Black else Color.Gray,
                disabledContainerColor = Color.Gray,
                disabledContentColor = Color.White
            ),
            content = sendButtonLambda
        )
    }
}
