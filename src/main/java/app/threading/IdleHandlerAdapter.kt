package app.threading

import android.os.MessageQueue

/**
 * Runs a task once when the main thread's message queue goes idle.
 */
class IdleHandlerAdapter(private val task: Runnable) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        task.run()
        // false removes this handler after its one run
        return false
    }
}
