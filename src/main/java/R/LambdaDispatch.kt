package R

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import androidx.room.util.getColumnIndexOrThrow
import androidx.savedstate.serialization.SavedStateConfig_androidKt
import androidx.sqlite.SQLiteStatement

import com.sx.aikeyboard.ViewModelEntryPoint
import com.sx.aikeyboard.database.entry.Phrase
import com.sx.aikeyboard.database.entry.SideSymbol
import com.sx.aikeyboard.database.entry.SkbFun
import com.sx.aikeyboard.database.entry.UsedSymbol
import com.sx.aikeyboard.multiplatform.Startup
import com.sx.android.configs.AppKeys
import com.sx.android.developer.Developer
import com.sx.android.developer.LooperCrashCatch
import com.sx.multiplatform.data.networkModule
import com.sx.multiplatform.data.repositoryModule
import com.sx.multiplatform.data.storageModule
import com.sx.multiplatform.domain.domainModule
import com.tencent.bugly.CrashModule
import com.tencent.bugly.proguard.`ac$1`
import com.tencent.bugly.proguard.aa
import com.tencent.bugly.proguard.ac
import com.tencent.bugly.proguard.ai
import com.tencent.bugly.proguard.al
import com.tencent.bugly.proguard.ao
import com.tencent.bugly.proguard.o
import com.tencent.bugly.proguard.p_2
import com.tencent.bugly.proguard.s_2
import com.tencent.bugly.proguard.u_2
import com.tencent.bugly.proguard.w_2

import di.CapturingLambdaDispatch

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.DoubleReceivePluginKt
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.TransformRequestBodyHook
import io.ktor.client.plugins.api.TransformResponseBodyHook
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.logging.LoggingFormat
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.plugins.observer.ResponseObserverConfig
import io.ktor.client.plugins.sse.SSEConfig
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.events.EventDefinition
import io.ktor.http.CookieUtilsKt
import io.ktor.util.internal.LockFreeLinkedListHead
import io.ktor.util.pipeline.PipelineInterceptor

import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.PlatformKt

import logging.LogBodyInterceptor
import logging.LogResponseObserver
import logging.LogStatusInterceptor
import logging.LoggingBodyKey
import logging.LoggingCallKey
import logging.LoggingResponseKey
import logging.RequestLoggingInterceptor
import logging.RequestLoggingKey

import observer.ResponseObserverInterceptor
import observer.ResponseObserverKey

import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module

import pipeline.SuspendLambdaDispatch

import sse.SseKey
import sse.SseSessionInterceptor

import tasks.RunnableDispatch

/**
 * 按 _kind_id 分派的合并 lambda 实现
 */
class LambdaDispatch(@JvmField val _kind_id: Int) : (Any?) -> Any? {
    /**
     * Each branch casts p0 to the type its kind expects, so a mismatched argument throws
     * ClassCastException. A kind outside 0 to 28 falls to the last branch, which needs p0 to be a
     * Char.
     */
    override fun invoke(p0: Any?): Any? {
        return when (_kind_id) {
            7 -> { // Ktor 内容协商 — 请求/响应拦截注册
                val _builder = p0 as ClientPluginBuilder<*>
                val _config = _builder.pluginConfig as ContentNegotiationConfig
                val _registrations = _config.registrations
                val _ignoredTypes = _config.ignoredTypes
                _builder.on(
                    TransformRequestBodyHook,
                    io.ktor.client.plugins.contentnegotiation.a_2(_builder, _registrations, _ignoredTypes, null)
                )
                _builder.on(
                    TransformResponseBodyHook,
                    io.ktor.client.plugins.contentnegotiation.b_2(_builder, _registrations, _ignoredTypes, null)
                )
            }
            8 -> { // 内容协商转换器注册 → 字符串
                (p0 as ContentNegotiationConfig.ConverterRegistration).a.toString()
            }
            9 -> { // 原样返回
                p0
            }
            10 -> { // Ktor 日志插件 — 请求/响应拦截注册
                val _builder = p0 as ClientPluginBuilder<*>
                val _pluginConfig = _builder.pluginConfig as LoggingConfig
                val _logger = _pluginConfig.logger
                val _level = _pluginConfig.e
                val _filters = _pluginConfig.a
                val _sanitizedHeaders = _pluginConfig.b
                // _convertMessages is true only for the OkHttp format. It is passed to every
                // interceptor, and it also decides whether the response observer below is
                // installed.
                val _convertMessages = _pluginConfig.format == LoggingFormat.OkHttp
                _builder.on(RequestLoggingKey, RequestLoggingInterceptor(_convertMessages, _logger, _filters, _sanitizedHeaders, _level, _builder, null))
                _builder.on(LoggingResponseKey, RequestLoggingInterceptor(_convertMessages, _logger, _sanitizedHeaders, _level, _builder, null))
                _builder.on(LoggingBodyKey, LogBodyInterceptor(_convertMessages, _level, _sanitizedHeaders, null))
                _builder.on(LoggingCallKey, LogStatusInterceptor(_convertMessages, _level, null))
                // The observer is installed only when the format is not OkHttp and _level.c is
                // true.
                if (!_convertMessages && _level.c) {
                    // 额外安装响应观察者以记录响应体
                    val _observer = ResponseObserver
                    _observer.install(_observer.prepare {
                        // This refers to kind 11, so the filter is the negation of
                        // DoubleReceivePluginKt.b for the call.
                        filter = LambdaDispatch(11) as (HttpClientCall) -> Boolean
                        responseHandler = LogResponseObserver(_level, null) as suspend (HttpResponse) -> Unit
                    }, _builder.client)
                }
                Unit
            }
            11 -> { // Ktor 响应观察者过滤条件
                val _this = p0 as HttpClientCall
                DoubleReceivePluginKt.b(_this.f()).not()
            }
            12 -> { // Ktor 响应观察者 — 响应拦截注册
                val _builder = p0 as ClientPluginBuilder<*>
                val _config = _builder.pluginConfig as ResponseObserverConfig
                _builder.on(ResponseObserverKey, ResponseObserverInterceptor(_config.filter, _builder, _config.responseHandler, null))
            }
            13 -> { // Koin 应用启动 — Android Context + 模块
                val _this = p0 as KoinApplication
                val _appContext = Startup.application
                val _koin = _this.koin
                if (_koin.logger.level <= Level.INFO) {
                    _koin.logger.c(Level.INFO, "[init] declare Android Context")
                }
                // The Android Context module is loaded first and always with override allowed. The
                // four data modules below then use the application's own allowOverride setting.
                val _contextModule = Module(false)
                CapturingLambdaDispatch(_appContext, 9).invoke(_contextModule)
                _koin.loadModules(listOf(_contextModule), true, false)
                val _modules = arrayOf(
                    storageModule,
                    repositoryModule,
                    domainModule,
                    networkModule
                ).toList()
                // The load is timed only when the logger level is INFO or lower. The time in
                // microseconds is divided by 1000 to give milliseconds, for example 2500 µs
                // becomes 2.5 ms.
                if (_koin.logger.level <= Level.INFO) {
                    val _start = TimeSource.Monotonic.markNow()
                    _koin.loadModules(_modules, _this.allowOverride, false)
                    val _elapsed = _start.elapsedNow()
                    // 统计消息只被构建，未输出
                    val _message = "Started " + _koin.instanceRegistry.b.size + " definitions in " +
                        _elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0 + " ms"
                } else {
                    _koin.loadModules(_modules, _this.allowOverride, false)
                }
                Unit
            }
            14 -> { // Ktor SSE 客户端插件 — 会话拦截注册
                val _builder = p0 as ClientPluginBuilder<*>
                val _config = _builder.pluginConfig as SSEConfig
                _builder.on(SseKey, SseSessionInterceptor(_builder, _config.reconnectionTime, null))
                // This intercepts the client's response pipeline at phase h with kind 3 of
                // SuspendLambdaDispatch, in addition to the session interceptor above.
                _builder.client.responsePipeline.intercept(
                    HttpResponsePipeline.h,
                    SuspendLambdaDispatch(3, 5, null) as PipelineInterceptor<HttpResponseContainer, HttpClientCall>
                )
            }
            15 -> { // kotlinx.serialization — 按 KClass 查找序列化器
                val _serial = p0 as KClass<Any>
                // When no serializer is found, a PolymorphicSerializer is built only if
                // PlatformKt.c holds for the class. Otherwise the result is null.
                SerializersKt.c(_serial) ?: if (PlatformKt.c(_serial)) PolymorphicSerializer(_serial) else null
            }
            16 -> { // kotlinx.serialization — 按 KClass 查找可空序列化器
                val _serial = p0 as KClass<Any>
                val _serializer = SerializersKt.c(_serial) ?: if (PlatformKt.c(_serial)) PolymorphicSerializer(_serial) else null
                // A null lookup passes through as null rather than throwing.
                if (_serializer != null) BuiltinSerializersKt.d(_serializer) else null
            }
            17 -> { // RoomRawQuery 语句回调
                RoomRawQuery.a(p0 as SQLiteStatement)
            }
            18 -> { // Room Transactor 语句回调
                TransactorKt.a(p0 as SQLiteStatement)
            }
            19 -> { // Room TriggerBasedInvalidationTracker 语句回调
                TriggerBasedInvalidationTracker.c(p0 as SQLiteStatement)
            }
            20 -> { // SavedState 列表转换
                SavedStateConfig_androidKt.a(p0 as List<*>)
            }
            21 -> { // 空的描述符构建块
                p0 as ClassSerialDescriptorBuilder
                Unit
            }
            22 -> { // 空的描述符构建块
                p0 as ClassSerialDescriptorBuilder
                Unit
            }
            23 -> { // 为事件创建新的处理器列表
                p0 as EventDefinition<*>
                // Each call returns a fresh list head, so no two event definitions share a handler
                // list.
                LockFreeLinkedListHead()
            }
            24 -> { // 腾讯 Bugly 崩溃上报初始化 + 主线程 Looper 崩溃捕获
                val _context = p0 as Context

                if (!p_2.a) {
                    Log.w(al.b, "Can not set 'isDevelopmentDevice' because bugly is disable.")
                } else {
                    al.a(1, "This is not a development device.")
                    aa.a(_context).L = false
                }

                // appId：Bugly 平台上注册的 AppID
                val _appId: String? = AppKeys.getBuglyAppId()

                // 模块配置：配置标识为 1004 的模块
                val _module = CrashModule.d
                // This sets a field on the shared CrashModule.d instance before it is registered,
                // so every holder of that instance sees the new value.
                _module.a = 1004

                // ===== 注册崩溃模块 =====
                val _moduleList = synchronized(p_2::class.java) {
                    p_2.b.apply {
                        if (!contains(_module)) add(_module)
                    }
                }

                // ===== init 当前是否已经初始化（单例保护） =====
                // 线程同步块：使用对象类引用作为锁
                val _lock = p_2::class.java
                // This guard makes the block run its body at most once per process. It takes the
                // same lock as the registration above. Because Java monitors are reentrant, a
                // nested call on the same thread also reaches the p_2.c check. Each
                // return@synchronized leaves only this block, so the Looper handler install below
                // still runs.
                synchronized(_lock) {
                    if (p_2.c) {
                        // 重复调用 → 忽略
                        al.a(2, "[init] initial Multi-times, ignore this.")
                        return@synchronized
                    }

                    // p_2.c is set only after this check, so a call with a null app ID leaves init
                    // undone, and a later call can still initialise.
                    if (_appId == null) {
                        // appId 为空错误
                        Log.e(al.b, "init arg 'crashReportAppID' should not be null!")
                        return@synchronized
                    }

                    // The flag is set before the slow work below, so a second caller waiting on
                    // the lock finds it set and returns early.
                    p_2.c = true

                    // ===== Bugly 初始化流程 =====
                    al.a(0, " crash report start initializing...")
                    al.a(5, "[init] Bugly start initializing...")
                    al.a(0, "[init] Bugly complete version: v%s", "4.1.9.3")

                    // applicationContext can be null if the Context is not fully attached yet.
                    // Falling back to the given context keeps the code below from getting null.
                    val _appContext = _context.applicationContext ?: _context

                    val _buglyCore: aa = aa.a(_appContext)
                    _buglyCore.t()

                    ao.a(_appContext)

                    // These three objects are process-wide singletons. Each one is created lazily
                    // under its own class lock, so one already built by another path is reused,
                    // not replaced.
                    synchronized(w_2::class.java) {
                        if (w_2.a == null) {
                            w_2.a = w_2(_appContext, _moduleList)
                        }
                    }

                    synchronized(ai::class.java) {
                        if (ai.j == null) {
                            ai.j = ai(_appContext)
                        }
                    }

                    synchronized(ac::class.java) {
                        if (ac.f == null) {
                            ac.f = ac(_appContext, _moduleList)
                        }
                    }

                    val _svcModules = u_2.a(_appContext)

                    val _alreadyInit = _buglyCore.x
                    // Modules are initialised only when x is null or has no "bugly" entry.
                    // Otherwise nothing is initialised and p_2.a is cleared.
                    if (_alreadyInit == null || !_alreadyInit.contains("bugly")) {
                        _buglyCore.r = _appId
                        _buglyCore.f("APP_ID", _appId)
                        al.a(0, "[param] Set APP ID:%s", _appId)

                        // 初始化所有已注册且启用的模块
                        var _i = 0
                        // The loop reads the size on every pass and starts modules only when
                        // _svcModules.d allows their id. Each failure is caught per module, so one
                        // failing module does not stop the rest.
                        while (_i < p_2.b.size) {
                            try {
                                val _module2 = p_2.b[_i] as o
                                if (_svcModules.d(_module2.a)) {
                                    _module2.b(_appContext, false)
                                }
                            } catch (_e: Throwable) {
                                // The stack trace is printed only when al.b returns false.
                                if (!al.b(2, _e)) {
                                    _e.printStackTrace()
                                }
                            }
                            _i++
                        }

                        s_2.b(_appContext)

                        val _acc = ac.a()
                        // This posts the ac$1 task with zero delay through _acc.b, so it runs
                        // after the current step, not inline.
                        _acc.b.b(`ac$1`(_acc), 0L)

                        al.a(5, "[init] Bugly initialization finished.")
                    } else {
                        p_2.a = false
                    }

                    return@synchronized
                }

                // ===== 主线程 Looper 崩溃捕获 =====
                val _crashHandler = Developer.createLooperCrashHandler()
                // The handler may be installed only once. Calling kind 24 a second time passes the
                // Bugly guard quietly but throws here, so this kind must run once per process.
                if (LooperCrashCatch.crashHandler != null) {
                    throw RuntimeException("LooperCrashCatch has already been installed")
                }
                // The handler is stored before the runnable is posted, so the main-thread task
                // always finds it set.
                LooperCrashCatch.crashHandler = _crashHandler
                // The runnable is posted, not run directly. It runs on the main Looper after the
                // current message finishes, even when this code is already on the main thread.
                Handler(Looper.getMainLooper()).post(RunnableDispatch(2))
                Unit
            }
            // Kinds 25 to 28 only forward to the entry point. They add no caching, so each call
            // gets whatever the entry point returns.
            25 -> { (p0 as ViewModelEntryPoint).getReplyMainViewModel() }
            26 -> { (p0 as ViewModelEntryPoint).getReplyTypeViewModel() }
            27 -> { (p0 as ViewModelEntryPoint).getAITopicMainViewModel() }
            28 -> { (p0 as ViewModelEntryPoint).getAIApi() }
            else -> CookieUtilsKt.a(p0 as Char)
        }
    }
}
