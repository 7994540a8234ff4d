package guideui

import androidx.compose.runtime.MutableState
import com.sx.aikeyboard.utils.InputMethodUtil
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.delay

/**
 * Keeps two Compose states in step with whether the keyboard is enabled and selected. A failed
 * check is reported and counted as false. The loop ends only when an exception escapes, such as a
 * cancellation thrown from delay.
 */
class StatePoller(
    private val enabledState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>
) {
    // 状态检查循环
    suspend fun poll() {
        try {
            while (true) {
                // recover turns a failed check into a reported false, so getOrThrow rethrows only
                // if the reporting itself fails.
                enabledState.value = runCatching {
                    InputMethodUtil.isKeyboardEnabled()
                }.recover {
                    CrashReport.postCatchedException(it)
                    false
                }.getOrThrow()

                selectedState.value = runCatching {
                    InputMethodUtil.isKeyboardSelected()
                }.recover {
                    CrashReport.postCatchedException(it)
                    false
                }.getOrThrow()

                delay(10) // 每 10 毫秒检查一次
            }
        } catch (_: Exception) {
        }
    }
}
