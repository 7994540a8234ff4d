package app.lambdas

import android.graphics.Bitmap

import androidx.compose.ui.graphics.painter.Painter

import com.seiko.imageloader.Image
import com.seiko.imageloader.model.ImageResult

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponsePipeline

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

import okhttp3.OkHttpClient

/**
 * Each id selects one single-argument function. The argument is cast to the type that branch
 * expects, so a wrong type throws ClassCastException. The clipboard query ids moved to
 * ClipboardDao_Impl, the theme migration ids 20-22 to VersionedJsonSerializer; an unknown id throws IllegalArgumentException.
 */
class SwitchFunction1(val id: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (id) {
            // Identity hash, so two separate bitmaps with equal content still give different
            // values.
            0 -> return System.identityHashCode(p1 as Bitmap)
            1 -> {
                val bitmap = p1 as Bitmap
                // A recycled bitmap has no valid allocation size, so this throws instead of
                // returning one.
                if (!bitmap.isRecycled) {
                    return bitmap.allocationByteCount
                }
                throw IllegalStateException(
                    "Cannot obtain size for recycled Bitmap: " +
                            "$bitmap [${bitmap.width}x${bitmap.height}] ${bitmap.config}"
                )
            }

            2 -> return System.identityHashCode(p1 as Painter)
            3 -> {
                // Every Painter yields 1. The cast only rejects other types.
                p1 as Painter
                return 1
            }

            4 -> return System.identityHashCode(p1 as Image)
            5 -> {
                p1 as Image
                return 1
            }

            // Null when the result holds something other than a painter, and likewise in the other
            // unwrapping branches.
            6 -> return ((p1 as ImageResult) as? ImageResult.OfPainter)?.painter
            7 -> return ImageResult.OfPainter(p1 as Painter)
            8 -> return ((p1 as ImageResult) as? ImageResult.OfBitmap)?.bitmap
            9 -> return ImageResult.OfBitmap(p1 as Bitmap)
            10 -> return ((p1 as ImageResult) as? ImageResult.OfImage)?.image
            11 -> return ImageResult.OfImage(p1 as Image)
            12 -> return p1 as String
            // Only the first element is used. A first element that is not a Char throws.
            13 -> return ((p1 as Pair<*, *>).first as Char).toString()
            14 -> return (p1 as Pair<*, *>).first as CharSequence
            15 -> {
                val client = p1 as HttpClient
                client.requestPipeline.intercept(HttpRequestPipeline.i, io.ktor.client.plugins.d_2(3, null))
                val responsePipeline = client.responsePipeline
                val phase = HttpResponsePipeline.g
                // Both interceptors share one phase and run in the order registered here.
                responsePipeline.intercept(phase, io.ktor.client.plugins.f_2(client, null))
                responsePipeline.intercept(phase, io.ktor.client.plugins.g_2(3, null))
                return Unit
            }

            16 -> return Unit
            17 -> {
                p1 as HttpClientEngineConfig
                return Unit
            }

            18 -> return p1 == null
            19 -> {
                kotlin.collections.c_2.E(p1, null)
                throw NullPointerException()
            }

            23 -> {
                val builder = p1 as OkHttpClient.Builder
                // Redirects are not followed, so 3xx responses reach the caller as they are. Retry
                // on connection failure stays on.
                builder.followRedirects(false)
                builder.followSslRedirects(false)
                builder.retryOnConnectionFailure(true)
                return Unit
            }

            24 -> {
                p1 as OkHttpClient
                return Unit
            }

            25 -> return (p1 as CoroutineContext.Element) as? CoroutineDispatcher
            26 -> return (p1 as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
            else -> throw IllegalArgumentException("SwitchFunction1 id $id")
        }
    }
}
