/*
 * Forwards an element and its context to OnUndeliveredElementKt.a with receiver.b; param 0 passes
 * the element unchanged, and any other param unwraps it from a ChannelResult first.
 */
package app.channels

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.internal.OnUndeliveredElementKt

class UndeliveredElementHandler(
    private val receiver: BufferedChannel<*>,
    val param: Int,
) : Function3<Throwable, Any?, CoroutineContext, Unit> {
    override fun invoke(cause: Throwable, element: Any?, context: CoroutineContext) {
        when (param) {
            0 -> {
                val unconfined =
                    receiver.b!!
                OnUndeliveredElementKt.a(unconfined, element, context)
            }
            else -> {
                // Here element must be a ChannelResult whose unwrapped value is non-null;
                // otherwise the cast or !! throws.
                val holder = (element as ChannelResult<*>).a
                val unconfined =
                    receiver.b!!
                val value = ChannelResult.a(holder)!!
                OnUndeliveredElementKt.a(unconfined, value, context)
            }
        }
    }
}
