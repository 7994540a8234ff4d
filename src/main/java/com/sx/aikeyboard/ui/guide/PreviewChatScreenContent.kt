/*
 * Renders a static chat preview screen: a title bar laid over a scrolling list of message bubbles,
 * with a text input row at the bottom. PreviewChatScreenContent owns the message list as Compose
 * state and passes the input field's onSend callback down, so a sent message is added to that list
 * and the list redraws with it. TopBar, ChatMessageItem and ChatInputField hold no shared state
 * beyond that callback. Each bubble reads only its own message's content and isMe flag, and the
 * copy action goes straight to the system clipboard.
 */
@file:JvmName("PreviewChatScreenKt")

package com.sx.aikeyboard.ui.guide

import aikeyboard.composeapp.generated.resources.Res
import aikeyboard.composeapp.generated.resources.attach
import aikeyboard.composeapp.generated.resources.avator
import aikeyboard.composeapp.generated.resources.backIcon
import aikeyboard.composeapp.generated.resources.ck
import aikeyboard.composeapp.generated.resources.copy
import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.Image
import androidx.core.content.ContextCompat
import com.sx.android.base.AppContext
import com.sx.android.base.ktx.showToast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource

@Composable
fun PreviewChatScreenContent() {
    // remember keeps the list across recompositions, and mutableStateListOf makes each add redraw
    // the LazyColumn. The three seeded messages all pass false, so they render as incoming bubbles
    // on the left with avatar and copy icon.
    val items = remember {
        mutableStateListOf(
            ChatMessage("在干嘛呢？", false),
            ChatMessage("睡了吗？", false),
            ChatMessage("我去洗澡了", false)
        )
    }

    // Box stacks its children, so the title bar overlaps the column of message list and input
    // field. Only the padding below keeps them apart.
    Box(Modifier.fillMaxSize().imePadding().background(Color(0xFFEFEDF0))) {
        // TopBar emits two full-width Boxes with no wrapper, so inside this Box both sit at the
        // top, stacked on each other.
        TopBar()
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 120.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the list whatever height the column has left above the input field.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // No key is given, so rows are tracked by position. New messages are only ever
                // appended at the end, so existing rows keep their positions.
                items(items) { item ->
                    ChatMessageItem(item)
                }
            }
            // Under the list, so the newest messages scroll into view above it.
            Box(
                modifier = Modifier.fillMaxWidth().imePadding(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Messages sent from the input are flagged true, so they render right-aligned with
                // no avatar or copy icon.
                ChatInputField(onSend = {
                    items.add(ChatMessage(it, true))
                })
            }
        }
    }


}

@Composable
fun TopBar() {
    //backIcon
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        // With indication = null the back icon shows no ripple when pressed, and its click handler
        // does nothing. Its top offset is 12 + 52 = 64dp.
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painterResource(Res.drawable.backIcon),
            contentDescription = "back",
            modifier = Modifier
                .padding(12.dp)
                .padding(top = 52.dp)
                .clickable(
                    interactionSource = interactionSource, indication = null
                ) {
                    //back
                }
        )
    }

    //居中显示
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The 68dp top padding puts the title just below the back icon's 64dp offset, centered
        // horizontally. The parent column starts at 120dp, which clears both.
        Text(
            text = "小美",
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(top = 68.dp)
        )
    }
}

@Composable
fun ChatMessageItem(message: ChatMessage) {

    val isMe = message.isMe
    // Alignment.End pushes the user's own bubbles to the right edge, and Alignment.Start keeps
    // incoming ones on the left.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (isMe) Alignment.End else Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!isMe) {
                Image(
                    painterResource(Res.drawable.avator),
                    contentDescription = "avatar"
                )
            }
            // This spacer is added for every message, so an outgoing bubble also has 12dp of space
            // before it even though no avatar precedes it.
            Spacer(Modifier.width(12.dp))
            // The corners go in the order topStart, topEnd, bottomEnd, bottomStart. An outgoing
            // bubble gets a 2dp bottom-right corner, toward the right edge. An incoming bubble
            // gets a 2dp top-left corner, next to the avatar.
            val shape = if (isMe) {
                RoundedCornerShape(12.dp, 12.dp, 2.dp, 12.dp)
            } else {
                RoundedCornerShape(2.dp, 12.dp, 12.dp, 12.dp)
            }
            // clip comes before background, so the fill follows the rounded shape. padding comes
            // after background, so the 12dp gap sits inside the colored area.
            Row(
                modifier = Modifier
                    .clip(shape)
                    .background(if (isMe) Color(0xFFE5E5E5) else Color(0xFFF6F6F6))
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = message.content,
                    color = Color.Black,
                    fontSize = 16.sp
                )
                // Only incoming messages get the copy icon.
                if (!isMe) {
                    Image(
                        painterResource(Res.drawable.copy),
                        contentDescription = "copy",
                        modifier = Modifier.padding(start = 8.dp).clickable {
                            //将item内容填充到剪切板
                val content = message.content
                // getSystemService can return null, so the clipboard is reached through a safe
                // call below and the copy is skipped if it is missing. The context comes from
                // AppContext, not from the composition.
                val clipboardManager: ClipboardManager? = ContextCompat.getSystemService(
                    AppContext.getContext(),
                    ClipboardManager::class.java
                )
                // "text" is the label of the ClipData. The clipboard receives the message's
                // content unchanged as plain text.
                val newPlainText = ClipData.newPlainText("text", content)
                clipboardManager?.setPrimaryClip(newPlainText)
                // The toast is shown after the clip is set, from inside this click handler.
                showToast("复制成功")
                        }
                    )
                }
            }
        }

    }
}


@Composable
fun ChatInputField(onSend: (String) -> Unit) {
    // Both are remembered, so the typed text and the focus handle survive recomposition. The focus
    // handle is attached to the text field below.
    val inputText = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = Color(0xFFF6F6F6)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp).padding(start = 12.dp, end = 12.dp),
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // singleLine stops Enter from inserting a newline. The only way to submit is the
                // button at the end of the row.
                BasicTextField(
                    value = inputText.value,
                    onValueChange = { inputText.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    singleLine = true,
                    textStyle = androidx.compose.ui.text.TextStyle(fontSize = 16.sp)
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(12.dp))
                // With indication = null neither icon in this row shows a press ripple. Both click
                // handlers are empty.
                val interactionSource = remember { MutableInteractionSource() }
                Image(
                    painterResource(Res.drawable.ck),
                    contentDescription = "add",
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                        }
                )
                Spacer(modifier = Modifier.width(12.dp))
                Image(
                    painterResource(Res.drawable.attach),
                    contentDescription = "send",
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                        }
                )

                // weight(1f) takes up all the remaining width, which pushes the send button to the
                // end of the row.
                Spacer(modifier = Modifier.weight(1f))

                // The text is trimmed before checking. For example, "  hi " is sent as "hi", while
                // "   " becomes empty, so nothing is sent and the field keeps its content. After a
                // send the field is cleared and focus is requested again, which keeps the cursor
                // in the field for the next message.
                TextButton(
                    onClick = {
                        val text = inputText.value.trim()
                        if (text.isNotEmpty()) {
                            onSend(text)
                            inputText.value = ""
                            focusRequester.requestFocus()
                        }
                    }
                ) {
                    Text("发送")
                }
            }
        }
    }

}
