package tasks

import android.os.Looper
import com.tencent.bugly.crashreport.CrashReport

/**
 * Runnables posted by the startup code, by kind.
 */
class RunnableDispatch(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // LooperCrashCatch: once the handler is set, an exception that ends the main looper is
            // reported to Bugly and the looper is started again, so the process keeps running.
            2 -> Thread.currentThread().setUncaughtExceptionHandler { _, e ->
                CrashReport.postCatchedException(e)
                while (true) {
                    try {
                        Looper.loop()
                    } catch (t: Throwable) {
                        CrashReport.postCatchedException(t)
                    }
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
