/*
 * Builds the AI chat screen from a Koin-injected ChatRepository. Saved history is loaded once into
 * a MutableState list, which is shown through ListItemsBuilder case 2 and kept scrolled to the
 * end. On send, ClickSendInput appends the trimmed question to that list, clears the input and
 * launches the save and the AI request in the composition's coroutine scope. The list is always
 * replaced by a new one rather than changed in place, so Compose sees each change.
 */
package com.sx.aikeyboard.ui.home.question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.sx.multiplatform.data.repository.ChatRepository
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class TmpQuestionScreen : Screen, KoinComponent {
    /**
     * Points Koin lookups at the app-wide GlobalContext, so inject resolves from the started Koin
     * application.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    @Composable
    override fun Content() {
        // inject is lazy, so the repository is resolved on first access in the next line.
        val chatRepository: ChatRepository by inject()
        TmpQuestionScreenContent(chatRepository)
    }
}

/**
 * The AI chat: the saved history, then each question and its reply; the input row sends.
 */
@Composable
fun TmpQuestionScreenContent(repository: ChatRepository) {
    val coroutineScope = rememberCoroutineScope()
    val inputText = remember { mutableStateOf("") }
    // Keyed on the repository, so history is reloaded only when a different repository instance
    // arrives. It is not reloaded on every recomposition.
    val messages = remember(repository) {
        mutableStateOf(repository.getMessages().map { ChatMessage(it.content, it.isFromUser) })
    }
    val listState = rememberLazyListState()
    // Each new message scrolls the list to its end; a newer message cancels the running scroll.
    LaunchedEffect(messages.value.size) {
        ScrollToLastItemEffect(this, messages, listState)
    }
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF7F7F7))) {
        // weight(1f) gives the list all the height left after the input row, which keeps the row
        // at the bottom.
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = { ListItemsBuilder(messages, 2).invoke(this) }
        )
        QuestionInputRow(coroutineScope, repository, inputText, messages)
    }
}

/**
 * One chat bubble: the user's questions on the right, the AI's replies on the left.
 */
@Composable
fun ChatMessageItem(message: ChatMessage) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = if (message.isFromUser) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        Text(
            text = message.content,
            modifier = Modifier
                .widthIn(max = 280.dp)
                .background(
                    if (message.isFromUser) Color(0xFFFFF1DC) else Color.White,
                    RoundedCornerShape(12.dp)
                )
                .padding(12.dp),
            color = Color.Black,
            fontSize = 15.sp
        )
    }
}

/**
 * Returns a new list, so assigning it to a MutableState counts as a change and triggers
 * recomposition.
 */
fun appendMessage(messages: List<ChatMessage>, message: ChatMessage): List<ChatMessage> = messages + message

/**
 * The send button: the trimmed input becomes the user's message, is shown and saved, and the AI
 * is asked for a reply.
 */
fun ClickSendInput(
    scope: CoroutineScope,
    askInput: MutableState<String>,
    messages: MutableState<List<ChatMessage>>,
    chatRepository: ChatRepository
) {
    // Empty or whitespace-only input does nothing and leaves the field as it is.
    if (askInput.value.isNotBlank()) {
        // Surrounding spaces are dropped, e.g. "  hi " is stored and shown as "hi".
        val userMessage = ChatMessage(askInput.value.trim(), true)
        messages.value = appendMessage(messages.value, userMessage)
        val inputText = askInput.value.trim()
        // The field is cleared before the coroutines start, so the input is empty at once.
        askInput.value = ""
        // Saving and asking run in separate coroutines, so neither waits for the other to finish.
        scope.launch { SaveChatMessage(chatRepository, userMessage) }
        scope.launch { SendUserInput(inputText, chatRepository, messages) }
    }
}
