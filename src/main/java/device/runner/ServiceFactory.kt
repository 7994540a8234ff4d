package device.runner

import android.app.Activity
import android.os.Process
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.LocalLifecycleOwnerKt
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.room.TriggerBasedInvalidationTracker
import androidx.savedstate.internal.SavedStateRegistryImpl
import app.lambdas.SwitchFunction1
import app.setup.ConcurrentAttributes
import com.sx.aikeyboard.data.theme.CustomSerializer
import com.sx.aikeyboard.data.theme.Theme
import com.sx.android.base.AppContext
import com.sx.ime.ResourceIds
import device.CpuInfo
import files.FileMover
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.cache.storage.UnlimitedCacheStorage
import io.ktor.client.plugins.cache.storage.UnlimitedStorage
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.MessageLengthLimitingLogger
import io.ktor.util.collections.ConcurrentSet
import io.ktor.utils.io.ByteChannel
import java.io.File
import kotlin.reflect.KClass
import kotlinx.io.files.`FileSystemJvmKt$mover$2$1`
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import logging.AndroidLogger
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import org.slf4j.helpers.NOPLoggerFactory

/**
 * Each id builds a different object on every call; ids above 28 fall through to the last branch.
 */
class ServiceFactory(@JvmField val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                val config = OkHttpConfig()
                config.a = SwitchFunction1(23)
                val engine = OkHttpEngine(config)
                HttpClient(engine, HttpClientConfig<OkHttpConfig>())
            }
            1 -> CpuInfo()()
            2 -> ConcurrentAttributes()
            3 -> arrayOf(
                ResourceIds.drawable.bg_shape_ai_reply_detail_item_blue,
                ResourceIds.drawable.bg_shape_ai_reply_detail_item_yellow,
            )
            // If two constants share a value, associateBy keeps the last one.
            4 -> CharDirectionality.entries.associateBy { it.value }
            5 -> MutableLiveData<Any?>()
            6 -> arrayOf(
                ResourceIds.drawable.bg_shape_ai_reply_type_tag_yellow,
                ResourceIds.drawable.bg_shape_ai_reply_type_tag_blue,
                ResourceIds.drawable.bg_shape_ai_reply_type_tag_red,
            )
            7 -> SealedClassSerializer(
                Theme::class,
                arrayOf<KClass<out Theme>>(Theme.Custom::class),
                arrayOf<KSerializer<out Theme>>(CustomSerializer),
                arrayOf<Annotation>(),
            )
            8 -> OkHttpClient.Builder().build()
            9 -> Unit
            10 -> UnlimitedStorage()
            11 -> UnlimitedCacheStorage()
            12 -> ConcurrentSet<Any>()
            13 -> ConcurrentSet<Any>()
            14 -> System.currentTimeMillis()
            15 -> {
                // On Android, route through Logcat unless an SLF4J binding is present.
                val delegate = Logger.DEFAULT
                val logClass = try {
                    Class.forName("android.util.Log")
                } catch (e: ClassNotFoundException) {
                    // Leaves invoke at once, so off Android the messages go only to the default
                    // logger.
                    return MessageLengthLimitingLogger(delegate = delegate)
                }
                // A non-NOP factory means an SLF4J binding is present, so output goes through it
                // rather than Logcat.
                if (LoggerFactory.getILoggerFactory() !is NOPLoggerFactory) {
                    MessageLengthLimitingLogger(delegate = delegate)
                } else {
                    MessageLengthLimitingLogger(delegate = AndroidLogger(logClass, delegate))
                }
            }
            17 -> ByteChannel(false)
            18 -> LinkedHashMap<Any?, Any?>()
            19 -> try {
                // Use the NIO mover only when java.nio.file is available.
                Class.forName("java.nio.file.Files")
                FileMover(2)
            } catch (e: ClassNotFoundException) {
                `FileSystemJvmKt$mover$2$1`()
            }
            20 -> {
                val context = AppContext.get()
                // An Activity is finished normally. Any other context ends the whole process,
                // which does not return.
                if (context is Activity) {
                    context.finish()
                } else {
                    Process.killProcess(Process.myPid())
                }
                Unit
            }
            21 -> ViewModelLazy.a()
            22 -> LocalLifecycleOwnerKt.a()
            23 -> LocalViewModelStoreOwner.a()
            24 -> TriggerBasedInvalidationTracker.e()
            25 -> TriggerBasedInvalidationTracker.b()
            26 -> TriggerBasedInvalidationTracker.a()
            27 -> TriggerBasedInvalidationTracker.f()
            28 -> TriggerBasedInvalidationTracker.d()
            else -> SavedStateRegistryImpl.b()
        }
    }
}
