package ui.screen.lambda

import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.navigator.Navigator
import com.sx.aikeyboard.ui.guide.KeyboardActivationScreen
import com.sx.multiplatform.domain.usecase.UserUseCase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Background step of the age page: the picked age in state becomes the user's age, the user is
 * saved, then the activation guide opens on the main thread.
 */
class AgeSelectionTask(
    private val state: MutableState<*>,
    private val navigator: Navigator,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userUseCase = GlobalContext.get().get<UserUseCase>()
        userUseCase.setAgeRange(state.value as Int)
        userUseCase.saveDefaultUser()
        withContext(Dispatchers.Main) { navigator.push(KeyboardActivationScreen()) }
    }
}
