package app.imageloader.config

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat
import app.lambdas.DeferredAction
import app.lambdas.DeferredCall
import app.lambdas.SwitchFunction1
import app.setup.ConfigLambda
import com.seiko.imageloader.cache.disk.DiskCacheBuilder
import com.seiko.imageloader.cache.memory.MemoryCacheBuilder
import com.seiko.imageloader.intercept.InterceptorsBuilder
import com.seiko.imageloader.intercept.MemoryCacheInterceptor
import okio.FileSystem
import okio.Path.Companion.toOkioPath

/**
 * Image loader configuration steps: the Android context extra, the
 * interceptor set, and the memory and disk cache settings.
 */
sealed interface CacheConfigurator<in Builder> : Function1<Builder, Unit> {
    class ContextBuilder(
        private val context: Context,
    ) : CacheConfigurator<MutableMap<String, Any>> {
        override fun invoke(builder: MutableMap<String, Any>) {
            // Replaces any earlier value stored under this key.
            builder["KEY_ANDROID_CONTEXT"] = context
        }
    }

    class InterceptorConfigurator(
        private val context: Context,
    ) : CacheConfigurator<InterceptorsBuilder> {
        override fun invoke(builder: InterceptorsBuilder) {
            val interceptors = builder.b
            interceptors.add(
                MemoryCacheInterceptor(
                    SwitchFunction1(8),
                    SwitchFunction1(9),
                    DeferredCall(
                        SwitchFunction1(0),
                        SwitchFunction1(1),
                        MemoryCacheConfigurator(context),
                        1,
                    ),
                ),
            )
            interceptors.add(
                MemoryCacheInterceptor(
                    SwitchFunction1(10),
                    SwitchFunction1(11),
                    DeferredCall(
                        SwitchFunction1(4),
                        SwitchFunction1(5),
                        ConfigLambda(16),
                        2,
                    ),
                ),
            )
            interceptors.add(
                MemoryCacheInterceptor(
                    SwitchFunction1(6),
                    SwitchFunction1(7),
                    DeferredCall(
                        SwitchFunction1(2),
                        SwitchFunction1(3),
                        ConfigLambda(17),
                        0,
                    ),
                ),
            )
            // Built up front, but used only if a file system is available.
            val diskCacheConfigurator = DiskCacheConfigurator(context)
            val fileSystem = FileSystem.a
            // With no file system, builder.c is left untouched and no disk cache step is
            // installed.
            if (fileSystem != null) {
                builder.c = DeferredAction(0, fileSystem, diskCacheConfigurator)
            }
        }
    }

    class MemoryCacheConfigurator(
        private val context: Context,
    ) : CacheConfigurator<MemoryCacheBuilder> {

        override fun invoke(builder: MemoryCacheBuilder) {
            val memoryClassMb = runCatching {
                val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)
                if (activityManager == null) {
                    null
                } else {
                    // The large-heap manifest flag picks largeMemoryClass; otherwise the normal
                    // memoryClass is used.
                    val hasLargeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                    if (hasLargeHeap) activityManager.largeMemoryClass else activityManager.memoryClass
                }
            }.getOrNull()
            // Falls back to 256 when the service is missing or the lookup throws.
            val memoryClass = memoryClassMb ?: 256
            // A quarter of the memory class in bytes, e.g. 256 gives 256 * 1048576 * 0.25 =
            // 67108864.
            val cacheBytes = (1024.0 * 1024.0 * memoryClass * 0.25).toInt()
            // Double.toInt saturates at Int.MAX_VALUE, so only a negative memory class can fail
            // here.
            require(cacheBytes >= 0) { "size must be >= 0." }
            builder.c = cacheBytes
        }
    }

    class DiskCacheConfigurator(
        private val context: Context,
    ) : CacheConfigurator<DiskCacheBuilder> {
        override fun invoke(builder: DiskCacheBuilder) {
            // The cache lives in an "image_cache" subfolder of the app cache dir.
            val resolvedDir = context.cacheDir.resolve("image_cache")
            builder.b = resolvedDir.toOkioPath()
            builder.c = 0.0
            // 512 MiB, which is 536870912 bytes.
            builder.d = 1024 * 1024 * 512L
        }
    }
}
