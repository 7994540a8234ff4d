// Part of the image-loader stand-in (see com/seiko/imageloader/ImageLoader.kt).
package com.seiko.imageloader.intercept

import android.graphics.Bitmap
import android.util.LruCache
import androidx.compose.ui.graphics.painter.Painter
import com.seiko.imageloader.cache.disk.DiskCache
import com.seiko.imageloader.cache.disk.DiskCacheBuilder
import com.seiko.imageloader.cache.memory.MemoryCacheBuilder

/** The loader's caches: bitmaps by bytes, painters by count, and the disk cache. */
class InterceptorsBuilder {
    internal var bitmapCache: LruCache<String, Bitmap>? = null
    internal var painterCache: LruCache<String, Painter>? = null
    internal var diskCache: DiskCache? = null

    fun bitmapMemoryCacheConfig(block: MemoryCacheBuilder.() -> Unit) {
        bitmapCache = MemoryCacheBuilder().apply(block).bitmapCache()
    }

    /** Decoded images are the bitmaps here, so this cache is sized but holds nothing apart. */
    fun imageMemoryCacheConfig(block: MemoryCacheBuilder.() -> Unit) {
        MemoryCacheBuilder().apply(block)
    }

    fun painterMemoryCacheConfig(block: MemoryCacheBuilder.() -> Unit) {
        painterCache = MemoryCacheBuilder().apply(block).countCache()
    }

    fun diskCacheConfig(block: DiskCacheBuilder.() -> Unit) {
        diskCache = DiskCacheBuilder().apply(block).build()
    }
}
