// Stand-in for io.github.qdsfdhvh:image-loader (package com.seiko.imageloader): the registry here
// serves no core module of it. Only the members the app calls: the ImageLoader builder DSL that
// app/imageloader/config/CacheConfigurator configures, LocalImageLoader and rememberImagePainter.
// Images are decoded with BitmapFactory from a URL, a file path or an android.resource URI, kept
// in an LRU memory cache and in a size-bounded disk cache directory.
package com.seiko.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.Color
import com.seiko.imageloader.intercept.InterceptorsBuilder
import java.io.File
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageLoader internal constructor(
    val context: Context?,
    internal val interceptors: InterceptorsBuilder,
) {
    /** The image behind data (URL, path or URI): from memory, else disk, else fetched and decoded. */
    fun load(data: String): Bitmap? {
        interceptors.bitmapCache?.get(data)?.let { return it }
        val bytes = interceptors.diskCache?.read(key(data)) ?: fetch(data)?.also { interceptors.diskCache?.write(key(data), it) }
        val bitmap = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } ?: return null
        interceptors.bitmapCache?.put(data, bitmap)
        return bitmap
    }

    private fun fetch(data: String): ByteArray? = runCatching {
        val uri = Uri.parse(data)
        when (uri.scheme) {
            "http", "https" -> URL(data).openStream().use { it.readBytes() }
            null, "file" -> File(uri.path ?: data).readBytes()
            else -> context!!.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        }
    }.getOrNull()

    private fun key(data: String) =
        MessageDigest.getInstance("SHA-256").digest(data.toByteArray()).joinToString("") { "%02x".format(it) }
}

class ImageLoaderConfigBuilder {
    private val extras = mutableMapOf<String, Any>()
    private val interceptors = InterceptorsBuilder()

    fun options(block: MutableMap<String, Any>.() -> Unit) = extras.block()

    fun interceptor(block: InterceptorsBuilder.() -> Unit) = interceptors.block()

    internal fun build() = ImageLoader(extras["KEY_ANDROID_CONTEXT"] as Context?, interceptors)
}

fun ImageLoader(block: ImageLoaderConfigBuilder.() -> Unit): ImageLoader =
    ImageLoaderConfigBuilder().apply(block).build()

val LocalImageLoader = staticCompositionLocalOf<ImageLoader> { error("No ImageLoader provided") }

/** A painter of the image at url; transparent until it is loaded (or when it cannot be). */
@Composable
fun rememberImagePainter(url: String): Painter {
    val loader = LocalImageLoader.current
    val painter by produceState<Painter>(ColorPainter(Color.Transparent), url, loader) {
        val painters = loader.interceptors.painterCache
        painters?.get(url)?.let { value = it; return@produceState }
        val bitmap = withContext(Dispatchers.IO) { loader.load(url) } ?: return@produceState
        value = BitmapPainter(bitmap.asImageBitmap()).also { painters?.put(url, it) }
    }
    return painter
}
