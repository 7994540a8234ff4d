/*
 * Shared base for the HTTP/1 body sources: read delegates to codec.c, timeout() returns a
 * ForwardingTimeout over codec.c.a.timeout(), and subclasses call detachFromCodec when their body
 * ends, which moves codec.e from 5 to 6.
 */
package net.fendabex

import okhttp3.internal.http1.Http1ExchangeCodec
import okio.Buffer
import okio.ForwardingTimeout
import okio.Source
import okio.Timeout
import java.io.IOException

abstract class Http1BaseSource(
    val codec: Http1ExchangeCodec
) : Source {

    var closed = false
    val forwardingTimeout = ForwardingTimeout(codec.c.a.timeout())

    /** Releases the forwarding timeout and advances the codec's state; only valid in state 5. */
    fun detachFromCodec() {
        when (codec.e) {
            // Already at 6, so repeat detaches do nothing and both the end-of-stream and close
            // paths may call this.
            6 -> {}
            5 -> {
                val delegate = forwardingTimeout.e
                forwardingTimeout.e = Timeout.d
                delegate.a()
                delegate.b()
                codec.e = 6
            }
            else -> throw IllegalStateException("state: ${codec.e}")
        }
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long = try {
        codec.c.read(sink, byteCount)
    } catch (e: IOException) {
        codec.b.k()
        detachFromCodec()
        throw e
    }

    override fun timeout(): Timeout = forwardingTimeout
}
