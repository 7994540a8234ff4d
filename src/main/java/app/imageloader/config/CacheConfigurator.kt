/*
 * Builds the image loader by passing configuration steps to the library's builder methods. The
 * options extras receive the Android context, and the interceptor step sets the memory caches and
 * a disk cache under the app's cache directory. Each step is a one-argument lambda over the
 * builder it edits. The bitmap cache is sized from the device's memory class, and the image and
 * painter caches by entry count.
 */
package app.imageloader.config

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat
import com.seiko.imageloader.cache.disk.DiskCacheBuilder
import com.seiko.imageloader.cache.memory.MemoryCacheBuilder
import com.seiko.imageloader.ImageLoader
import com.seiko.imageloader.intercept.InterceptorsBuilder
import okio.FileSystem
import okio.Path.Companion.toOkioPath

/**
 * Image loader configuration steps: the Android context extra, the
 * interceptor set, and the memory and disk cache settings.
 */
sealed interface CacheConfigurator<in Builder> : Function1<Builder, Unit> {
    companion object {
        /** The image loader of the screens (LocalImageLoader), built from these steps. */
        fun imageLoader(context: Context): ImageLoader = ImageLoader {
            options(ContextBuilder(context))
            interceptor(InterceptorConfigurator(context))
        }
    }

    class ContextBuilder(
        private val context: Context,
    ) : CacheConfigurator<MutableMap<String, Any>> {
        override fun invoke(builder: MutableMap<String, Any>) {
            // Overwrites any earlier value stored under the same key.
            builder["KEY_ANDROID_CONTEXT"] = context
        }
    }

    class InterceptorConfigurator(
        private val context: Context,
    ) : CacheConfigurator<InterceptorsBuilder> {
        override fun invoke(builder: InterceptorsBuilder) {
            // Bitmaps by a share of the app's memory; decoded images and painters by count.
            builder.bitmapMemoryCacheConfig(MemoryCacheConfigurator(context))
            builder.imageMemoryCacheConfig { maxSize(50) }
            builder.painterMemoryCacheConfig { maxSize(50) }
            val diskCacheConfigurator = DiskCacheConfigurator(context)
            val fileSystem: FileSystem? = FileSystem.SYSTEM
            // With no file system, no disk cache step is
            // installed.
            if (fileSystem != null) {
                builder.diskCacheConfig(diskCacheConfigurator)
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
                    val hasLargeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                    // Large-heap apps get the larger per-app limit, given in megabytes.
                    if (hasLargeHeap) activityManager.largeMemoryClass else activityManager.memoryClass
                }
            }.getOrNull()
            // A missing ActivityManager or a thrown lookup falls back to 256 MB.
            val memoryClass = memoryClassMb ?: 256
            // A quarter of the memory class, in bytes: 256 MB gives 1048576 × 256 × 0.25 =
            // 67,108,864.
            val cacheBytes = (1024.0 * 1024.0 * memoryClass * 0.25).toInt()
            require(cacheBytes >= 0) { "size must be >= 0." }
            builder.maxSizeBytes(cacheBytes)
        }
    }

    class DiskCacheConfigurator(
        private val context: Context,
    ) : CacheConfigurator<DiskCacheBuilder> {
        override fun invoke(builder: DiskCacheBuilder) {
            val resolvedDir = context.cacheDir.resolve("image_cache")
            builder.directory(resolvedDir.toOkioPath())
            // The percent share is set to zero, and a fixed byte cap of 536,870,912 bytes follows.
            builder.maxSizePercent(0.0)
            builder.maxSizeBytes(1024 * 1024 * 512L)
        }
    }
}
