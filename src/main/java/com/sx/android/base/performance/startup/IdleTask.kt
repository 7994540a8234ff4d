/*
 * Defines startup work that receives the MainApplication in runIdle.
 */
package com.sx.android.base.performance.startup

import com.sx.aikeyboard.MainApplication

/**
 * 空闲启动任务接口
 */
interface IdleTask{
    fun runIdle(application: MainApplication)
}
