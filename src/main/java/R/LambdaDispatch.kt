package R

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.room.util.getColumnIndexOrThrow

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
import com.tencent.bugly.crashreport.CrashReport



import kotlin.time.DurationUnit
import kotlin.time.TimeSource

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder



import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module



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
            // This query returns rows with isKeep set first, newest time first within each group.
            // An empty table gives an empty list, never null.
            0 -> { // SQLite 查询，提取 Phrase 记录
                val _connection = p0 as androidx.sqlite.SQLiteConnection
                val _statement = _connection.prepare("select * from phrase ORDER BY isKeep DESC, time DESC")
                try {
                    // getColumnIndexOrThrow throws if a column is missing. The finally block still
                    // closes the statement on that path.
                    val _cursorContentIndex = getColumnIndexOrThrow(_statement, "content")
                    val _cursorIsKeepIndex = getColumnIndexOrThrow(_statement, "isKeep")
                    val _cursorT9Index = getColumnIndexOrThrow(_statement, "t9")
                    val _cursorQwertyIndex = getColumnIndexOrThrow(_statement, "qwerty")
                    val _cursorLX17Index = getColumnIndexOrThrow(_statement, "lx17")
                    val _cursorTimeIndex = getColumnIndexOrThrow(_statement, "time")
                    val _result = ArrayList<Phrase>()
                    while (_statement.step()) {
                        val _item: Phrase
                        val _tmpContent = _statement.getText(_cursorContentIndex)
                        // getLong(...).toInt() keeps only the low 32 bits, so a stored value
                        // outside the Int range changes silently.
                        val _tmpIsKeep = _statement.getLong(_cursorIsKeepIndex).toInt()
                        val _tmpT9 = _statement.getText(_cursorT9Index)
                        val _tmpQwerty = _statement.getText(_cursorQwertyIndex)
                        val _tmpLX17 = _statement.getText(_cursorLX17Index)
                        val _tmpTime = _statement.getLong(_cursorTimeIndex)
                        _item = Phrase(_tmpContent, _tmpIsKeep, _tmpT9, _tmpQwerty, _tmpLX17, _tmpTime)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _statement.close()
                }
            }
            1 -> { // SQLite 查询，提取 SideSymbol 记录（number）
                val _connection = p0 as androidx.sqlite.SQLiteConnection
                val _statement = _connection.prepare("select * from side_symbol where type = 'number'")
                try {
                    val _cursorSymbolKeyIndex = getColumnIndexOrThrow(_statement, "symbolKey")
                    val _cursorSymbolValueIndex = getColumnIndexOrThrow(_statement, "symbolValue")
                    val _cursorTypeIndex = getColumnIndexOrThrow(_statement, "type")
                    val _result = ArrayList<SideSymbol>()
                    while (_statement.step()) {
                        val _item: SideSymbol
                        val _tmpSymbolKey = _statement.getText(_cursorSymbolKeyIndex)
                        val _tmpSymbolValue = _statement.getText(_cursorSymbolValueIndex)
                        val _tmpType = _statement.getText(_cursorTypeIndex)
                        _item = SideSymbol(_tmpSymbolKey, _tmpSymbolValue, _tmpType)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _statement.close()
                }
            }
            2 -> { // SQLite 查询，提取 SideSymbol 记录（pinyin）
                val _connection = p0 as androidx.sqlite.SQLiteConnection
                val _statement = _connection.prepare("select * from side_symbol where type = 'pinyin'")
                try {
                    val _cursorSymbolKeyIndex = getColumnIndexOrThrow(_statement, "symbolKey")
                    val _cursorSymbolValueIndex = getColumnIndexOrThrow(_statement, "symbolValue")
                    val _cursorTypeIndex = getColumnIndexOrThrow(_statement, "type")
                    val _result = ArrayList<SideSymbol>()
                    while (_statement.step()) {
                        val _item: SideSymbol
                        val _tmpSymbolKey = _statement.getText(_cursorSymbolKeyIndex)
                        val _tmpSymbolValue = _statement.getText(_cursorSymbolValueIndex)
                        val _tmpType = _statement.getText(_cursorTypeIndex)
                        _item = SideSymbol(_tmpSymbolKey, _tmpSymbolValue, _tmpType)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _statement.close()
                }
            }
            3 -> { // SQLite 查询，提取 SkbFun 记录（isKeep = 1）
                val _connection = p0 as androidx.sqlite.SQLiteConnection
                // This SQL has no ORDER BY, so the order of rows is not fixed.
                val _statement = _connection.prepare("select * from skbfun  where isKeep = 1")
                try {
                    val _cursorNameIndex = getColumnIndexOrThrow(_statement, "name")
                    val _cursorIsKeepIndex = getColumnIndexOrThrow(_statement, "isKeep")
                    val _cursorPositionIndex = getColumnIndexOrThrow(_statement, "position")
                    val _result = ArrayList<SkbFun>()
                    while (_statement.step()) {
                        val _item: SkbFun
                        val _tmpName = _statement.getText(_cursorNameIndex)
                        val _tmpIsKeep = _statement.getLong(_cursorIsKeepIndex).toInt()
                        val _tmpPosition = _statement.getLong(_cursorPositionIndex).toInt()
                        _item = SkbFun(_tmpName, _tmpIsKeep, _tmpPosition)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _statement.close()
                }
            }
            4 -> { // SQLite 查询，提取 SkbFun 记录（isKeep = 0）
                val _connection = p0 as androidx.sqlite.SQLiteConnection
                // The rows come in ascending position order, so callers can use list order as
                // display order.
                val _statement = _connection.prepare("select * from skbfun  where isKeep = 0 ORDER BY position ASC")
                try {
                    val _cursorNameIndex = getColumnIndexOrThrow(_statement, "name")
                    val _cursorIsKeepIndex = getColumnIndexOrThrow(_statement, "isKeep")
                    val _cursorPositionIndex = getColumnIndexOrThrow(_statement, "position")
                    val _result = ArrayList<SkbFun>()
                    while (_statement.step()) {
                        val _item: SkbFun
                        val _tmpName = _statement.getText(_cursorNameIndex)
                        val _tmpIsKeep = _statement.getLong(_cursorIsKeepIndex).toInt()
                        val _tmpPosition = _statement.getLong(_cursorPositionIndex).toInt()
                        _item = SkbFun(_tmpName, _tmpIsKeep, _tmpPosition)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _statement.close()
                }
            }
            5 -> { // SQLite 查询，提取 UsedSymbol 记录（type = 'emoji'）
                val _connection = p0 as androidx.sqlite.SQLiteConnection
                // Kinds 5 and 6 differ only in the type filter. Both return the most recently used
                // symbol first.
                val _statement = _connection.prepare("select * from usedSymbol where type = 'emoji' ORDER BY time DESC")
                try {
                    val _cursorSymbolIndex = getColumnIndexOrThrow(_statement, "symbol")
                    val _cursorTypeIndex = getColumnIndexOrThrow(_statement, "type")
                    val _cursorTimeIndex = getColumnIndexOrThrow(_statement, "time")
                    val _result = ArrayList<UsedSymbol>()
                    while (_statement.step()) {
                        val _item: UsedSymbol
                        val _tmpSymbol = _statement.getText(_cursorSymbolIndex)
                        val _tmpType = _statement.getText(_cursorTypeIndex)
                        val _tmpTime = _statement.getLong(_cursorTimeIndex)
                        _item = UsedSymbol(_tmpSymbol, _tmpType, _tmpTime)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _statement.close()
                }
            }
            6 -> { // SQLite 查询，提取 UsedSymbol 记录（type = 'symbol'）
                val _connection = p0 as androidx.sqlite.SQLiteConnection
                val _statement = _connection.prepare("select * from usedSymbol where type = 'symbol' ORDER BY time DESC")
                try {
                    val _cursorSymbolIndex = getColumnIndexOrThrow(_statement, "symbol")
                    val _cursorTypeIndex = getColumnIndexOrThrow(_statement, "type")
                    val _cursorTimeIndex = getColumnIndexOrThrow(_statement, "time")
                    val _result = ArrayList<UsedSymbol>()
                    while (_statement.step()) {
                        val _item: UsedSymbol
                        val _tmpSymbol = _statement.getText(_cursorSymbolIndex)
                        val _tmpType = _statement.getText(_cursorTypeIndex)
                        val _tmpTime = _statement.getLong(_cursorTimeIndex)
                        _item = UsedSymbol(_tmpSymbol, _tmpType, _tmpTime)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _statement.close()
                }
            }
            9 -> { // 原样返回
                p0
            }
            13 -> { // Koin 应用启动 — Android Context + 模块
                val _this = p0 as KoinApplication
                val _appContext = Startup.application
                val _koin = _this.koin
                if (_koin.logger.level <= Level.INFO) {
                    _koin.logger.log(Level.INFO, "[init] declare Android Context")
                }
                // The Android Context module is loaded first and always with override allowed. The
                // four data modules below then use the application's own allowOverride setting.
                val _contextModule = Module(false)
                _contextModule.single<Context> { _appContext }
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
                    val _message = "Started " + _koin.instanceRegistry.instances.size + " definitions in " +
                        _elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0 + " ms"
                } else {
                    _koin.loadModules(_modules, _this.allowOverride, false)
                }
                Unit
            }
            21 -> { // 空的描述符构建块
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
            else -> throw IllegalArgumentException("kind $_kind_id")
        }
    }
}
