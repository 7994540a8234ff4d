/*
 * Works as a function object whose role depends on mode. In mode 0 the argument is a
 * LazyListScope, and one chat bubble is emitted per message: white and right-aligned for the
 * user's own, tinted and left-aligned for others. Any other mode treats the argument as text and
 * appends it as the user's message, trimming the list first.
 */
package guideui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sx.aikeyboard.ui.guide.ChatMessage

class ChatListContent(
    private val messages: SnapshotStateList<ChatMessage>,
    private val mode: Int
) : (Any?) -> Unit {
    /**
     * The argument type is checked only by cast, so a wrong type for the mode throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                (p1 as LazyListScope).items(messages) { message ->
                    val alignment =
                        if (message.isMe) Alignment.CenterEnd else Alignment.CenterStart

                    // The outer full-width box places the bubble against the start or end edge.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp, horizontal = 5.dp),
                        contentAlignment = alignment
                    ) {
                        // Because padding comes before widthIn, the 210 dp cap applies inside the
                        // padding, so the bubble can reach 230 dp wide.
                        Box(
                            modifier = Modifier
                                .background(
                                    color = if (message.isMe) Color(-0x1) else Color(
                                        -0x24d9c9
                                    ),

                                    shape = RoundedCornerShape(size = 17.dp)
                                )
                                .padding(horizontal = 10.dp, vertical = 9.dp)
                                .widthIn(max = 210.dp) // 设置最大宽度
                        ) {
                            Text(
                                text = message.content,
                                color = if (message.isMe) Color.Black else Color.Black,

                                fontSize = 17.sp
                            )
                        }
                    }
                }
            }

            else -> {
                (p1 as String).apply {
                    // With more than three messages, the last one is removed before appending.
                    // Example: at 4 messages the fourth is dropped and the new one takes its
                    // place, so the list never grows past four.
                    if (messages.size > 3) {
                        messages.removeAt(messages.size - 1)
                    }
                    messages.add(ChatMessage(this, isMe = true))
                }
            }
        }
    }
}
