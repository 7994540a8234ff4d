/*
 * Creates threads that all share one fixed name and the daemon setting chosen at construction.
 */
package net.zentelor

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(@JvmField val name: String, @JvmField val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val result = Thread(runnable, name)
        result.isDaemon = daemon
        return result
    }
}
