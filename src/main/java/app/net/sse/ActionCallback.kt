/*
 * Bundles several unrelated callbacks into one function object that picks its behaviour from an
 * integer code fixed at construction, together with target and argument. Each invoke applies that
 * behaviour to the value p it is given. The behaviours are chaining two functions, raising a
 * cancellation event, setting toolbar elevation, storing a selected Int, and reading from a
 * channel.
 */
package app.net.sse

import androidx.compose.runtime.MutableState
import com.sx.aikeyboard.ui.activity.SettingsActivity
import com.sx.ime.databinding.ToolbarLayoutBinding
import com.sx.multiplatform.domain.usecase.UserUseCase
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.HttpResponseCancelled
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.utils.io.ByteChannel
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch

/**
 * Dispatches on action and casts target, argument and p per branch, so each must have the type
 * that branch expects or a ClassCastException follows. Any other action takes the channel read
 * branch. Every action returns Unit.
 */
class ActionCallback(val action: Int, val target: Any?, val  argument: Any?): (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // Codes not listed here, such as 2 or 11, fall to the else branch and perform a channel
        // read.
        when (action) {
            0 -> {
                // p must be non-null; a null p throws NullPointerException before either function
                // runs.
                val receiver: Any = p!!
                // target may be null, and then only argument's function receives p; when present,
                // target's function runs first.
                val tlsClosed: ((Any) -> Unit)? = target as ((Any)->Unit)?
                tlsClosed?.invoke(receiver)
                val on_unit: (Any)->Unit = argument as ((Any)->Unit)
                on_unit(receiver)
            }

            1 -> {
                val client: HttpClient = target as HttpClient
                // A null cause means the call finished normally, so the cancellation event is
                // raised only when a Throwable is passed.
                val cause: Throwable? = p as Throwable?
                cause?.let {
                    client.monitor.raise(HttpResponseCancelled, argument as HttpResponse)
                }

            }

            // For example, p true on a screen with density 2.625 gives 4 × 2.625 = 10.5 pixels of
            // elevation, and false gives 0.
            10 -> {
                ((target as ToolbarLayoutBinding).toolbar).elevation = (if (p as Boolean) 4.0f else 0.0f) * (argument as SettingsActivity).resources.displayMetrics.density
            }

            // Writes the same Int to the Compose state and then to the use case, keeping both in
            // step.
            12 -> {
                (argument as MutableState<Int>).value = (p as Int)
                (target as UserUseCase).selectedValue = p as Int


            }

            else -> {
                val position = (target as Ref.IntRef)
                val byteBuffer = p as ByteBuffer
                // read can return -1 at end of stream; the count is stored in the shared IntRef so
                // the caller can see it after invoke returns.
                position.element = (argument as ReadableByteChannel).read(byteBuffer)
            }
        }
        return Unit
    }
}
