/*
 * Sets up process-wide singletons at startup and defers the remaining startup work until
 * compliance agreement. onCreate initializes AppContext, the keyboard preferences, the Startup
 * holder, Koin with the shared and Android modules, and Napier logging. It then gives
 * AppCompliance its preferences file and registers itself as the callback. onAgreed adds tasks to
 * AppStartup's lists. On the first call only, it dispatches sync tasks to AppThreads.dispatcher,
 * idle tasks to main-looper idle handlers, and async tasks to AppThreads.initExecutor.
 */
package com.sx.aikeyboard

import R.LambdaDispatch
import android.os.Looper
import androidx.preference.PreferenceManager
import cn.tongdun.mobrisk.TDRisk
import com.sx.aikeyboard.application.Launcher
import com.sx.aikeyboard.multiplatform.Startup
import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.android.base.AppCompliance
import com.sx.android.base.AppContext
import com.sx.android.base.DeviceInfo
import com.sx.android.base.performance.concurrent.AppThreads
import com.sx.android.base.performance.startup.AppStartup
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import app.tasks.TaskRunnable
import app.threading.IdleHandlerAdapter

@HiltAndroidApp
class MainApplication : Hilt_MainApplication(), AppCompliance.ComplianceCallback {
    override fun onCreate() {
        super.onCreate()

        AppContext.init(this)
        // The keyboard's preferences, over the default preferences the settings screens write.
        PrefsManager.instance = PrefsManager(PreferenceManager.getDefaultSharedPreferences(this))

        Startup.application = this

        startKoin {
            androidLogger()
            androidContext(this@MainApplication)
            modules(sharedModule, androidModule)
        }
        // 日志打印处理一下
        Napier.base(DebugAntilog())
        // The compliance preferences are assigned before runWhenAgreed on the next line.
        AppCompliance.sp = getSharedPreferences("app_compliance", MODE_PRIVATE)
        AppCompliance.runWhenAgreed(this)
    }

    override fun onAgreed() {
        // This add happens before the started check. On later calls, this method appends tasks but
        // never dispatches them again.
        AppStartup.addIdleTask(LambdaDispatch(24))

        // The flag limits the risk SDK initialization to the first onAgreed call in this process.
        if (!DeviceInfo.initialized) {
            DeviceInfo.initialized = true
            // 同盾
            TDRisk.init(this)
        }

        AppStartup.addSyncTask {
            Launcher.instance.init()
        }

        AppStartup.addSyncTask {
            // `it` is the value each sync task receives, and MMKV.initialize takes it as its
            // context.
            MMKV.initialize(it)
        }

        // Dispatch the registered startup tasks only once
        if (!AppStartup.started.getAndSet(true)) {
            // The getAndSet(true) in the condition lets only the first caller run these three
            // dispatch loops. Each task is wrapped in a TaskRunnable together with this
            // application.
            for (task in AppStartup.syncTasks) {
                AppThreads.dispatcher.execute(TaskRunnable(9, task, this))
            }
            for (task in AppStartup.idleTasks) {
                // Each idle task becomes an IdleHandler on the main looper's queue, so it runs on
                // the main thread when that queue goes idle.
                val looper = Looper.getMainLooper()
                looper.queue.addIdleHandler(IdleHandlerAdapter(TaskRunnable(8, task, this)))
            }
            for (task in AppStartup.asyncTasks) {
                // Async tasks go to initExecutor, which is separate from the dispatcher used for
                // sync tasks.
                AppThreads.initExecutor.execute(TaskRunnable(7, task, this))
            }
        }
    }
}
