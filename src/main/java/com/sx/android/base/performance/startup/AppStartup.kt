package com.sx.android.base.performance.startup

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 管理应用启动阶段的异步、同步和空闲任务
 */
object AppStartup {

    private val started = AtomicBoolean(false)
    /**
     * Copy-on-write lists let one thread add tasks while another iterates without
     * ConcurrentModificationException.
     */
    private val asyncTasks = CopyOnWriteArrayList<AsyncTask>()
    private val idleTasks = CopyOnWriteArrayList<IdleTask>()
    private val taskRegistry = ConcurrentHashMap<String, Any>()
    private val syncTasks = CopyOnWriteArrayList<SyncTask>()

}
