// Part of the image-loader stand-in (see com/seiko/imageloader/ImageLoader.kt).
package com.seiko.imageloader.cache.disk

import okio.Path
import java.io.File

/** A directory of cached image files, oldest removed first once maxSizeBytes is passed. */
class DiskCacheBuilder {
    private var directory: File? = null
    private var maxBytes = 0L

    fun directory(path: Path) {
        directory = path.toFile()
    }

    /**
     * Unlike the library, which applies the percentage at build, this stub needs directory set
     * first or throws.
     */
    fun maxSizePercent(percent: Double) {
        if (percent > 0) maxBytes = (directory!!.apply { mkdirs() }.totalSpace * percent).toLong()
    }

    fun maxSizeBytes(size: Long) {
        maxBytes = size
    }

    internal fun build() = DiskCache(checkNotNull(directory) { "directory == null" }, maxBytes)
}

class DiskCache internal constructor(private val dir: File, private val maxBytes: Long) {
    fun read(key: String): ByteArray? = File(dir, key).takeIf { it.isFile }?.also { it.setLastModified(System.currentTimeMillis()) }?.readBytes()

    fun write(key: String, bytes: ByteArray) {
        dir.mkdirs()
        File(dir, key).writeBytes(bytes)
        val files = dir.listFiles().orEmpty().sortedBy { it.lastModified() }.toMutableList()
        var total = files.sumOf { it.length() }
        while (total > maxBytes && files.isNotEmpty()) total -= files.removeAt(0).also { it.delete() }.length()
    }
}
