package app.profile

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sx.multiplatform.data.repository.ChatRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The clear-cache dialog's confirm button: closes the dialog, then runs ClearCacheAction in the
 * screen's scope with loading as its busy flag.
 */
@Composable
fun ConfirmButtonLambda(
    coroutineScope: CoroutineScope,
    chatRepository: ChatRepository,
    showClearCacheDialog: MutableState<Boolean>,
    loading: MutableState<Boolean>,
) {
    TextButton(onClick = {
        showClearCacheDialog.value = false
        coroutineScope.launch { ClearCacheAction(loading, lazyOf(chatRepository)).invoke() }
    }) {
        Text("确定")
    }
}

/** The clear-cache dialog's cancel button: closes the dialog. */
@Composable
fun DismissButtonLambda(showClearCacheDialog: MutableState<Boolean>) {
    TextButton(onClick = { showClearCacheDialog.value = false }) {
        Text("取消")
    }
}
