/*
 * Defines startup work that receives the MainApplication in runAsync.
 */
package com.sx.android.base.performance.startup

import com.sx.aikeyboard.MainApplication

/**
 * 异步启动任务接口
 */
interface AsyncTask {
    fun runAsync(application: MainApplication)
}
