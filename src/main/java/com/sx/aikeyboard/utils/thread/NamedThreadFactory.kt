/*
 * Builds threads named by a prefix and a counter, all in the thread group chosen at construction,
 * with one daemon flag and normal priority.
 */
package com.sx.aikeyboard.utils.thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(
    name: String,
    private val daemon: Boolean
) : ThreadFactory {
     private val threadCounter = AtomicInteger(1)
     private val threadGroup: ThreadGroup
     private val namePrefix: String

    init {
        val s = System.getSecurityManager()
        threadGroup = if (s != null) s.threadGroup else Thread.currentThread().threadGroup
        namePrefix = "$name-thread-"
    }

    override fun newThread(r: Runnable): Thread {
        // The counter starts at 1, so the name "io" gives io-thread-1, then io-thread-2;
        // getAndIncrement keeps names distinct across concurrent callers.
        val name = namePrefix + threadCounter.getAndIncrement()
        // A stack size of 0 asks for no particular stack size.
        val thread = Thread(threadGroup, r, name, 0)
        thread.isDaemon = daemon
        if (thread.priority != Thread.NORM_PRIORITY) {
            thread.priority = Thread.NORM_PRIORITY
        }
        return thread
    }
}
