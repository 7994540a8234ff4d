/*
 * Adapts a (MainApplication) -> Unit lambda to SyncTask, and AppStartup.addSyncTask creates these.
 */
package com.sx.android.base.performance.startup

import com.sx.aikeyboard.MainApplication

/**
 * 应用启动同步任务
 */
class AppStartupSyncTask(private val action: (MainApplication) -> Unit) : SyncTask {

    override fun runSync(application: MainApplication) {
        action.invoke(application)
    }
}
