/*
 * Passes body bytes straight through to codec.d without framing and checks each write against the
 * source buffer. Close releases the forwarding timeout and sets codec.e to 3 only once; after
 * that, writes fail and flushes do nothing.
 */
package net.fendabex

import okhttp3.internal.http1.Http1ExchangeCodec
import okio.Buffer
import okio.ForwardingTimeout
import okio.Sink
import okio.Timeout
import java.io.IOException

class Http1FixedLengthSink(
    val codec: Http1ExchangeCodec
) : Sink {

    var closed: Boolean = false
    val forwardingTimeout = ForwardingTimeout(codec.d.a.timeout())

    override fun timeout(): Timeout = forwardingTimeout

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        val size = source.size
        // Rejects a negative byteCount or one larger than what source holds, for example 10
        // requested with 4 buffered.
        if (byteCount < 0L || 0L > size || size < byteCount) {
            throw ArrayIndexOutOfBoundsException()
        }
        codec.d.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        if (closed) return
        codec.d.flush()
    }

    @Throws(IOException::class)
    override fun close() {
        if (closed) return
        closed = true
        val delegate = forwardingTimeout.e
        forwardingTimeout.e = Timeout.d
        delegate.a()
        delegate.b()
        codec.e = 3
    }
}
