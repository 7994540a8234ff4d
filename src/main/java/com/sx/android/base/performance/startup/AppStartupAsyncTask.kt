/*
 * Implements AsyncTask with a mutable nullable taskName, and its runAsync always throws
 * NullPointerException.
 */
package com.sx.android.base.performance.startup

import com.sx.aikeyboard.MainApplication

/**
 * 异步启动任务
 */
class AppStartupAsyncTask : AsyncTask {
    var taskName: String? = null

    override fun runAsync(application: MainApplication) {
        throw NullPointerException()
    }
}
