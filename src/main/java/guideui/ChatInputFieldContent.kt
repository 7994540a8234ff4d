/*
 * Renders a white, rounded, full-width text field for chat input, backed by a shared text state
 * and focusable through the given FocusRequester. The keyboard's send action passes non-blank text
 * to sendMessage and then clears the field. Edits go through a ListItemsBuilder created with mode
 * 4.
 */
package guideui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sx.aikeyboard.ui.home.question.ListItemsBuilder

@Composable
fun ChatInputFieldContent(
    focusRequester: FocusRequester,
    sendMessage: (String) -> Unit,
    textState: MutableState<String>,
    placeholder: @Composable () -> Unit
) {
    // Remembered per sendMessage, so a new callback gets a new lambda. The text is read when send
    // is pressed, so the latest input is what gets sent.
    val onSend = remember(sendMessage) {
        { _: Any? ->
                val message = textState.value

                // Blank or whitespace-only input is ignored and left in the field.
                if(!message.isBlank()){
                    sendMessage(message)

                    // Cleared only after sendMessage returns, so the callback still receives the
                    // text.
                    textState.value = ""
                }
        }
    }
    TextField(
        value = textState.value,
        onValueChange = remember {
            // With no keys, one instance is created and reused across recompositions as the change
            // handler.
            ListItemsBuilder(textState, 4)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .focusRequester(focusRequester),
        placeholder = placeholder,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ), // 白色背景
        shape = RoundedCornerShape(16.dp),
        textStyle = TextStyle(fontSize = 16.sp),

        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Send // 显示发送按钮
        ),
        keyboardActions = KeyboardActions(
            onSend = { onSend(this) }
        )
    )
}
