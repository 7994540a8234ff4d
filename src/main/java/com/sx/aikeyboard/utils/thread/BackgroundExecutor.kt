package com.sx.aikeyboard.utils.thread

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs work off the caller's thread, one task at a time in the order posted (the database
 * callbacks post their seeding here, since they run while Room still holds the connection).
 */
object BackgroundExecutor {
    @JvmStatic
    var executor: Executor? = Executors.newSingleThreadExecutor(NamedThreadFactory("background", true))
}
