// Part of the image-loader stand-in (see com/seiko/imageloader/ImageLoader.kt).
package com.seiko.imageloader.cache.memory

import android.graphics.Bitmap
import android.util.LruCache

/** Sizes one memory cache: by bytes (bitmaps) or by entry count. */
class MemoryCacheBuilder {
    internal var maxBytes = 0
    internal var maxCount = 0

    fun maxSizeBytes(size: Int) {
        maxBytes = size
    }

    fun maxSize(size: Int) {
        maxCount = size
    }

    internal fun bitmapCache(): LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(maxBytes.coerceAtLeast(1)) {
        override fun sizeOf(key: String, value: Bitmap) = value.byteCount
    }

    internal fun <T : Any> countCache(): LruCache<String, T> = LruCache(maxCount.coerceAtLeast(1))
}
