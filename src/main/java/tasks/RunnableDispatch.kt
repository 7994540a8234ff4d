package tasks

import android.os.Looper
import com.tencent.bugly.crashreport.CrashReport

/**
 * Runnables posted by the startup code, by kind.
 */
class RunnableDispatch(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // LooperCrashCatch: the main looper keeps running after an exception escapes one of its
            // messages; the exception is reported to Bugly instead of ending the process.
            2 -> while (true) {
                try {
                    Looper.loop()
                } catch (e: Throwable) {
                    CrashReport.postCatchedException(e)
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
