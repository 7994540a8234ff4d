/*
 * Runs the clear-cache flow as one suspend call and sets the shared isClearingCache state to true
 * before the work and false after it, so UI that reads the state can show progress. The chat
 * repository is resolved lazily, on the first invoke.
 */
package app.profile

import androidx.compose.runtime.MutableState
import com.sx.android.base.AppContext
import com.sx.android.base.ktx.showToast
import com.sx.multiplatform.data.repository.ChatRepository
import kotlinx.coroutines.delay

/**
 * Clears the cache directories and the chat repository, then waits a short
 * random time before reporting success.
 */
class ClearCacheAction (
    private val isClearingCache: MutableState<Boolean>,
    private val lazyChatRepository: Lazy<ChatRepository>
){
    suspend operator fun invoke() {
        isClearingCache.value = true
        val context = AppContext.getContext()
        // Deletion failures are swallowed, so history clearing, the delay and the success toast
        // still happen.
        try {
            context.cacheDir.deleteRecursively()
            context.externalCacheDir?.deleteRecursively()
        } catch (e: Exception) { }
        lazyChatRepository.value.clearHistory()
        delay((500..1000).random().toLong())
        isClearingCache.value = false
        showToast("清理缓存成功")
    }
}
