package com.sx.android.base.performance.concurrent

import app.threading.MainThreadExecutor
import app.threading.NamedThreadFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 应用程序线程管理类，提供线程池执行器
 */
object AppThreads {
    /**
     * 空闲线程保持存活时间单位
     */
    val keepAliveUnit : TimeUnit

    val dispatcher: MainThreadExecutor

    //	初始化任务使用的线程池
    val initExecutor : ThreadPoolExecutor

    init {
        val processors			=	Runtime.getRuntime().availableProcessors()
        // With 8 processors, ioCoresSize = 18, initPoolSize = 17 and ioMaxSize = 340.
        val ioCoresSize			=	(processors + 1) * 2	//	数据库与 IO 线程池的核心线程数
        val initPoolSize			=	processors * 2 + 1	//	初始化线程池的最大线程数
        val ioMaxSize			=	initPoolSize * 20

        // Must be set before the newExecutor calls below, which read keepAliveUnit.
        keepAliveUnit = TimeUnit.MINUTES
        dispatcher = MainThreadExecutor(0)

        newExecutor(
            ioCoresSize,
            ioMaxSize, "sx-db-executor-"
        )
        // As many core threads as the maximum (the unbounded queue starts none beyond the core),
        // each ending after five idle minutes.
        initExecutor = newExecutor(
            initPoolSize,
            initPoolSize, "sx-init-executor-"
        ).also { it.allowCoreThreadTimeOut(true) }
        newExecutor(
            ioCoresSize,
            ioMaxSize, "sx-io-executor-"
        )
    }

    /**
     * 创建一个固定参数的线程池执行器
     * @param ioCoresSize 核心线程数
     * @param ioMaxSize 最大线程数
     * @param threadPrefix 线程名称前缀
     */
    fun newExecutor(
        ioCoresSize: Int,
        ioMaxSize: Int,
        threadPrefix: String
    ): ThreadPoolExecutor {
        // The queue is unbounded, so a pool never starts threads beyond its core size.
        val runQueue: LinkedBlockingQueue<Runnable?> = LinkedBlockingQueue<Runnable?>()
        val factory: NamedThreadFactory = NamedThreadFactory(threadPrefix)

        //	超过核心线程数量的闲置线程,存活时间
        val keepAwakeTime: Long = 5L
        return ThreadPoolExecutor(
            ioCoresSize,
            ioMaxSize,
            keepAwakeTime,
            keepAliveUnit,
            runQueue, factory
        )
    }

    class DefaultThreadFactory {
        companion object
    }
}
