/*
 * Wraps a LambdaDispatch that AppStartup.addIdleTask queues. runIdle passes the MainApplication
 * straight to that action, which is fixed at construction.
 */
package com.sx.android.base.performance.startup

import R.LambdaDispatch
import com.sx.aikeyboard.MainApplication

/**
 * 应用启动空闲任务
 */
class AppStartupIdleTask : IdleTask {
    private val action: LambdaDispatch

    /**
     * 构造空闲任务
     * @param action 空闲时执行的动作
     */
    constructor(action: LambdaDispatch) {
        this.action = action
    }

    override fun runIdle(application: MainApplication) {
        action.invoke(application)
    }
}
