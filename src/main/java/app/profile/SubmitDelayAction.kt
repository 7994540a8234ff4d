/*
 * Shares isSubmitting with SubmitButtonContent, which shows a spinner during the wait, and ends by
 * running SubmitFeedbackAction, which shows a toast and pops the navigator.
 */
package app.profile

import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.navigator.Navigator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Marks the feedback as submitting, waits a random 1–2 seconds,
 * then confirms on the main dispatcher.
 */
class SubmitDelayAction (
    private val isSubmitting: MutableState<Boolean>,
    val navigator: Navigator,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Repeat invocations are ignored while a submission is pending.
        if (isSubmitting.value) return
        isSubmitting.value = true
        delay((1000L..2000L).random())
        // Uses a fresh Main scope rather than scope, so cancelling the caller does not stop the
        // pop.
        CoroutineScope(Dispatchers.Main).launch {
            SubmitFeedbackAction(navigator).invoke()
        }
    }
}
