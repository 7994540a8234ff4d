/*
 * Keeps AppContext.activityRef pointing at the Activity most recently created, started or resumed,
 * so AppContext.getContext() can prefer it over the Application Context.
 */
package com.sx.android.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Activity 生命周期跟踪器，用于跟踪当前前台 Activity 并更新 WeakReference
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        AppContext.activityRef = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        AppContext.activityRef = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        AppContext.activityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference only when the destroyed Activity is still the one held; if another
        // Activity was tracked since, it stays in place.
        if (AppContext.activityRef?.get() === activity) {
            AppContext.activityRef = null
        }
    }
}
