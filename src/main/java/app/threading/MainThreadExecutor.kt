/*
 * Runs each submitted Runnable asynchronously on the main thread by posting it to a Handler bound
 * to the main Looper; every kind value behaves the same way.
 */
package app.threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

@Suppress("KotlinConstantConditions")
class MainThreadExecutor(val kind: Int): Executor {
    private val handler: Handler =
        when (kind) {
            0 -> Handler(Looper.getMainLooper())
            else -> Handler(Looper.getMainLooper())
        }

    @Override
    override fun execute(command: Runnable) {
        when (kind) {
            0 -> handler.post(command)
            else -> handler.post(command)
        }
    }
}
