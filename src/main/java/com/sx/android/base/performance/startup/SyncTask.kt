/*
 * Defines startup work that receives the MainApplication in runSync.
 */
package com.sx.android.base.performance.startup

import com.sx.aikeyboard.MainApplication

/**
 * 同步启动任务接口
 */
interface SyncTask{
    fun runSync(application: MainApplication)
}
