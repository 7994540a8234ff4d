/*
 * Holds the resume state of a suspended BroadcastChannelImpl call: each resume stores the result,
 * sets the sign bit of label and re-enters channel.x with this continuation.
 */
package app.channels

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.BroadcastChannelImpl

internal class BroadcastChannelContinuation(
    val channel: BroadcastChannelImpl<*>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var iterator: Iterator<*>? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any?{
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return channel.x(null, this)
    }
}
