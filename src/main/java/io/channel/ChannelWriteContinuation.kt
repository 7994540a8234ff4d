/*
 * Keeps the saved state of a suspended ByteWriteChannel write: the channel, buffer, offset,
 * length, last result and label. On resume it stores the result, marks the label and calls the
 * referenced ByteWriteChannel function again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package io.channel

import io.ktor.http.cio.internals.e
import io.ktor.utils.io.ByteWriteChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ChannelWriteContinuation(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var channel: ByteWriteChannel? = null
    var buffer: ByteArray? = null
    var offset: Int = 0
    var length: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit marks this call as a resumption of the suspended writer
        label = label or Int.MIN_VALUE
        return (ByteWriteChannel::e as Function3<ByteWriteChannel?, Int, Continuation<Any?>, Any?>).invoke(null, 0, this)
    }
}
