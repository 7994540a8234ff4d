/*
 * Resume state for a suspended BufferedChannel call: each resume stores the result, sets label's
 * sign bit and re-enters channel.I with null, 0 and 0L, wrapping any returned value, but not the
 * suspension marker, in ChannelResult.
 */
package app.channels

import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ChannelResult

internal class SendContinuation(
    val channel: BufferedChannel<*>,
    completion: ContinuationImpl)
    : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        val r = channel.I(null, 0, 0L, this)
        return if (r === CoroutineSingletons.COROUTINE_SUSPENDED) r else ChannelResult(r)
    }
}
