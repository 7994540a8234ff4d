/*
 * Animates the list to its last message; callers must ensure the list is non-empty.
 */
package com.sx.aikeyboard.ui.home.question

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun ScrollToLastItem(
    listState: LazyListState,
    messages: MutableState<List<ChatMessage>>
) {
    listState.animateScrollToItem(messages.value.size - 1)
}
