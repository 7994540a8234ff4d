package com.sx.android.base

import android.app.Activity
import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

/**
 * 全局应用上下文管理器，用于获取有效的 Context
 * 优先返回当前前台 Activity 的 Context，若无则返回 Application Context
 */
object AppContext {
    /**
     * Keeps the Application Context; called first in MainApplication.onCreate.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        // Tracks the foreground Activity for getContext().
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(ActivityTracker())
    }

    /**
     * 返回有效的 Context，优先 Activity Context
     *
     * @throws IllegalStateException 若 Application Context 未初始化
     */
    fun getContext(): Context {
        // The reference is null before any Activity is tracked, or empty once its Activity is
        // collected; both fall back to appContext.
        val activity: Activity? = activityRef?.get()
        if (activity != null) {
            return activity
        } else {
            // Throws if appContext was never assigned.
            val context: Context = appContext ?: throw IllegalStateException("AppContext 未初始化，请在 Application 中调用 AppContext.init()")
            return context
        }
    }

    /**
     * 保存 Application Context
     */
    var appContext: Context? = null

    /**
     * 弱引用持有当前前台 Activity
     */
    var activityRef: WeakReference<Activity?>? = null
}
