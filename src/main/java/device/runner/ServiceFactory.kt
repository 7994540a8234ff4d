/*
 * Turns a fixed integer id into a value each time the instance is invoked as a zero-argument
 * function. The values include an OkHttp-backed HttpClient, caches, concurrent sets, live data,
 * drawable id arrays, a serializer for Theme, a timestamp, a byte channel and a map. Id 20 is
 * different: it ends the current activity or kills the process and returns Unit. The id is set at
 * construction, so a given instance always takes the same branch, and ids 15, 16 and 19 fall into
 * the throwing else branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package device.runner

import android.app.Activity
import android.os.Process
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.room.TriggerBasedInvalidationTracker
import app.lambdas.SwitchFunction1
import io.ktor.util.Attributes
import com.sx.aikeyboard.data.theme.Theme
import com.sx.android.base.AppContext
import com.sx.ime.ResourceIds
import device.CpuInfo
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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import org.slf4j.helpers.NOPLoggerFactory

/**
 * Each id builds a different object on every call; an unknown id throws IllegalArgumentException.
 */
class ServiceFactory(@JvmField val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                val config = OkHttpConfig()
                // The builder block is SwitchFunction1(23) cast to an OkHttpClient.Builder
                // receiver lambda; the config is filled in before OkHttpEngine is built from it.
                config.config(SwitchFunction1(23) as OkHttpClient.Builder.() -> Unit)
                val engine = OkHttpEngine(config)
                HttpClient(engine, HttpClientConfig<OkHttpConfig>())
            }
            // This builds a CpuInfo and then calls its invoke operator, so the result is whatever
            // that call returns.
            1 -> CpuInfo()()
            2 -> Attributes(concurrent = true)
            3 -> arrayOf(
                ResourceIds.drawable.bg_shape_ai_reply_detail_item_blue,
                ResourceIds.drawable.bg_shape_ai_reply_detail_item_yellow,
            )
            // Maps each directionality value to its entry; if two entries shared a value,
            // associateBy would keep the later one.
            4 -> CharDirectionality.entries.associateBy { it.value }
            5 -> MutableLiveData<Any?>()
            6 -> arrayOf(
                ResourceIds.drawable.bg_shape_ai_reply_type_tag_yellow,
                ResourceIds.drawable.bg_shape_ai_reply_type_tag_blue,
                ResourceIds.drawable.bg_shape_ai_reply_type_tag_red,
            )
            // Registers only Theme.Custom as a subclass, so any other Theme subtype has no
            // serializer here.
            7 -> SealedClassSerializer(
                "com.sx.aikeyboard.data.theme.Theme",
                Theme::class,
                arrayOf<KClass<out Theme>>(Theme.Custom::class),
                arrayOf<KSerializer<out Theme>>(Theme.Custom.serializer()),
                arrayOf<Annotation>(),
            )
            8 -> OkHttpClient.Builder().build()
            9 -> Unit
            10 -> UnlimitedStorage()
            11 -> UnlimitedCacheStorage()
            12 -> ConcurrentSet<Any>()
            // Same kind of set as id 12, but a separate instance.
            13 -> ConcurrentSet<Any>()
            // Returns the wall-clock time boxed as a Long, read at the moment of the call.
            14 -> System.currentTimeMillis()
            // Passing false turns off auto-flush, so a reader sees written bytes only after the
            // writer flushes.
            17 -> ByteChannel(false)
            18 -> LinkedHashMap<Any?, Any?>()
            20 -> {
                val context = AppContext.getContext()
                if (context is Activity) {
                    context.finish()
                } else {
                    // When the context is not an Activity, the whole process is killed, and in
                    // practice the Unit below is never returned.
                    Process.killProcess(Process.myPid())
                }
                Unit
            }
            else -> throw IllegalArgumentException("ServiceFactory id $id")
        }
    }
}
