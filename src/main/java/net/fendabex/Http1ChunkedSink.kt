/*
 * Writes a body with HTTP/1.1 chunked framing through codec.d. Close emits the final zero-size
 * chunk and sets codec.e to 3, and the closed flag makes close idempotent and makes any write
 * after close fail.
 */
package net.fendabex

import okhttp3.internal.http1.Http1ExchangeCodec
import okio.Buffer
import okio.ForwardingTimeout
import okio.Sink
import okio.Timeout
import java.io.IOException

class Http1ChunkedSink(val codec: Http1ExchangeCodec) : Sink {

    var closed = false
    val forwardingTimeout = ForwardingTimeout(codec.d.a.timeout())

    override fun timeout(): Timeout = forwardingTimeout

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        // In chunked encoding a zero-size chunk marks the end of the body, so a zero-length write
        // emits nothing.
        if (byteCount == 0L) return
        codec.d.j0(byteCount)
        codec.d.H("\r\n")
        codec.d.write(source, byteCount)
        codec.d.H("\r\n")
    }

    @Synchronized
    @Throws(IOException::class)
    override fun flush() {
        if (closed) return
        codec.d.flush()
    }

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true
        // The zero-size last chunk plus a blank line ends the chunked body before the timeout is
        // released.
        codec.d.H("0\r\n\r\n")
        val delegate = forwardingTimeout.e
        forwardingTimeout.e = Timeout.d
        delegate.a()
        delegate.b()
        codec.e = 3
    }
}
