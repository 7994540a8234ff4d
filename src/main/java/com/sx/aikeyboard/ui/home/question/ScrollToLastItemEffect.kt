/*
 * Starts a scroll to the last chat message in the given scope, and skips the launch when the list
 * is empty at call time.
 */
package com.sx.aikeyboard.ui.home.question

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ScrollToLastItemEffect(
    scope: CoroutineScope,
    messages: MutableState<List<ChatMessage>>,
    listState: LazyListState
) {
    if(messages.value.isNotEmpty()){
        scope.launch {
            ScrollToLastItem(listState,messages)
        }
    }
}
