/*
 * Resume state for a suspended BufferedChannel call: each resume stores the result, sets label's
 * sign bit and re-enters BufferedChannel.H, wrapping any returned value, but not the suspension
 * marker, in ChannelResult.
 */
package app.channels

import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ChannelResult

internal class ReceiveContinuation(
    val channel: BufferedChannel<*>,
    completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any?{
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        val r = BufferedChannel.H(channel, this)
        return if (r === CoroutineSingletons.COROUTINE_SUSPENDED) r else ChannelResult(r)
    }
}
