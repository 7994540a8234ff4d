/*
 * Acts as one function object whose behaviour is fixed by the integer kind given at construction.
 * It can return its argument, start Koin with the application context and data modules, accept
 * serial descriptor builders without adding anything, set up crash reporting with a main-looper
 * crash handler, or fetch objects from a view-model entry point. The only state shared across
 * calls is Koin's registry and the static handler on LooperCrashCatch. The file-level opt-in
 * allows the internal Koin members used when starting Koin.
 */
@file:OptIn(KoinInternalApi::class)

package R

import android.content.Context
import android.os.Handler
import android.os.Looper


import com.sx.aikeyboard.ViewModelEntryPoint
import com.sx.aikeyboard.multiplatform.Startup
import com.sx.android.configs.AppKeys
import com.sx.android.developer.Developer
import com.sx.android.developer.LooperCrashCatch
import com.sx.multiplatform.data.networkModule
import com.sx.multiplatform.data.repositoryModule
import com.sx.multiplatform.data.storageModule
import com.sx.multiplatform.domain.domainModule
import com.tencent.bugly.crashreport.CrashReport



import kotlin.time.DurationUnit
import kotlin.time.TimeSource

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder



import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.module.Module



import tasks.RunnableDispatch

/**
 * 按 kind 分派的合并 lambda 实现
 */
class LambdaDispatch(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts p0 to the type its kind expects, so a mismatched argument throws
     * ClassCastException. A kind without a branch throws IllegalArgumentException.
     */
    override fun invoke(p0: Any?): Any? {
        // Kinds 9, 13, 21, 22, 24 and 25 to 28 are handled; every other value reaches the else
        // branch.
        return when (kind) {
            9 -> { // 原样返回
                p0
            }
            13 -> { // Koin 应用启动 — Android Context + 模块
                val _this = p0 as KoinApplication
                val _appContext = Startup.application
                val _koin = _this.koin
                // Logging runs only when the logger's level is INFO or a more verbose one.
                if (_koin.logger.level <= Level.INFO) {
                    _koin.logger.log(Level.INFO, "[init] declare Android Context")
                }
                // The Android Context module is loaded first, then the four data modules; both allow
                // overrides, Koin's default.
                val _contextModule = Module(false)
                _contextModule.single<Context> { _appContext }
                // The context single is registered before the data modules load, so their
                // definitions can resolve Context.
                _koin.loadModules(listOf(_contextModule), true, false)
                val _modules = arrayOf(
                    storageModule,
                    repositoryModule,
                    domainModule,
                    networkModule
                ).toList()
                if (_koin.logger.level <= Level.INFO) {
                    // Timing is measured only when the message would be logged, so the quiet path
                    // skips the clock.
                    val _start = TimeSource.Monotonic.markNow()
                    _koin.loadModules(_modules, true, false)
                    val _elapsed = _start.elapsedNow()
                    // The count covers every registered instance, including the context single. An
                    // elapsed time of 2500 microseconds divided by 1000.0 prints as 2.5 ms.
                    val _message = "Started " + _koin.instanceRegistry.instances.size + " definitions in " +
                        _elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0 + " ms"
                    _koin.logger.log(Level.INFO, _message)
                } else {
                    _koin.loadModules(_modules, true, false)
                }
                Unit
            }
            21 -> { // 空的描述符构建块
                // The cast only checks the argument's type; nothing is added to the descriptor.
                p0 as ClassSerialDescriptorBuilder
                Unit
            }
            22 -> { // 空的描述符构建块
                p0 as ClassSerialDescriptorBuilder
                Unit
            }
            24 -> { // 腾讯 Bugly 崩溃上报初始化 + 主线程 Looper 崩溃捕获
                val _context = p0 as Context

                CrashReport.setIsDevelopmentDevice(_context, false)

                // appId：Bugly 平台上注册的 AppID
                val _appId: String? = AppKeys.getBuglyAppId()
                CrashReport.initCrashReport(_context, _appId, false)

                // ===== 主线程 Looper 崩溃捕获 =====
                val _crashHandler = Developer.createLooperCrashHandler()
                // Bugly is already initialised before this check runs, so a second kind-24 call
                // repeats that setup and then throws here.
                if (LooperCrashCatch.crashHandler != null) {
                    throw RuntimeException("LooperCrashCatch has already been installed")
                }
                LooperCrashCatch.crashHandler = _crashHandler
                // The handler is assigned before the runnable is posted, so the runnable, which
                // runs later on the main thread, finds it set.
                Handler(Looper.getMainLooper()).post(RunnableDispatch(2))
                Unit
            }
            // Kinds 25 to 28 return exactly what the entry point's getter returns.
            25 -> { (p0 as ViewModelEntryPoint).getReplyMainViewModel() }
            26 -> { (p0 as ViewModelEntryPoint).getReplyTypeViewModel() }
            27 -> { (p0 as ViewModelEntryPoint).getAITopicMainViewModel() }
            28 -> { (p0 as ViewModelEntryPoint).getAIApi() }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
