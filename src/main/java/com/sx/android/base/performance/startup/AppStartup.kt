package com.sx.android.base.performance.startup

import R.LambdaDispatch
import com.sx.aikeyboard.MainApplication
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 管理应用启动阶段的异步、同步和空闲任务
 */
object AppStartup {

    val started = AtomicBoolean(false)
    /**
     * Copy-on-write lists let one thread add tasks while another iterates without
     * ConcurrentModificationException.
     */
    val asyncTasks = CopyOnWriteArrayList<AsyncTask>()
    val idleTasks = CopyOnWriteArrayList<IdleTask>()
    private val taskRegistry = ConcurrentHashMap<String, Any>()
    val syncTasks = CopyOnWriteArrayList<SyncTask>()

    /**
     * Queues an action for the main thread's next idle moment after the startup dispatch.
     */
    fun addIdleTask(action: LambdaDispatch) {
        idleTasks.add(AppStartupIdleTask(action))
    }

    /**
     * Queues an action that the startup dispatch runs on the main thread.
     */
    fun addSyncTask(action: (MainApplication) -> Unit) {
        syncTasks.add(AppStartupSyncTask(action))
    }

}
