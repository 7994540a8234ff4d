/*
 * Creates threads for an executor, each forced to non-daemon and normal priority and named from
 * the prefix, a pool number taken once per factory instance, and a thread number counted
 * separately for each factory.
 */
package app.threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The default thread factory
 */
internal class NamedThreadFactory(prefix: String) : ThreadFactory {
    /**
     * Uses the security manager's thread group when one is installed, otherwise the group of the
     * thread that builds the factory.
     */
    val group = System.getSecurityManager()?.threadGroup ?: Thread.currentThread().threadGroup
    private val threadNumber = AtomicInteger(1)
    /**
     * For example, prefix "io" on the second factory created in the process gives io2-thread-1,
     * then io2-thread-2.
     */
    private val mNamePrefix = prefix + poolNumber.getAndIncrement().toString() + POST

    @Override
    override fun newThread(r: Runnable): Thread {
        val t = Thread(group, r, mNamePrefix + threadNumber.getAndIncrement(), 0)

        if (t.isDaemon()) t.setDaemon(false)
        if (t.getPriority() != Thread.NORM_PRIORITY) t.setPriority(Thread.NORM_PRIORITY)

        return t
    }

    companion object {
        private val poolNumber = AtomicInteger(1)
        private val POST = "-thread-"
    }
}
