/*
 * Reads a body of known length and caps each read at bytesRemaining. It detaches from the codec as
 * soon as the count reaches zero, and at once when constructed with zero.
 */
package net.fendabex

import okhttp3.internal.Util
import okhttp3.internal.http1.Http1ExchangeCodec
import okio.Buffer
import java.io.IOException
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

class Http1FixedLengthSource(
    val codec2: Http1ExchangeCodec,
    var bytesRemaining: Long
) : Http1BaseSource(codec2) {

    init {
        if (bytesRemaining == 0L) {
            detachFromCodec()
        }
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (bytesRemaining == 0L) return -1
        // With 10 bytes left and byteCount 8192, at most 10 are requested, so no bytes past the
        // body are consumed.
        val read = super.read(sink, minOf(
            bytesRemaining,
            byteCount
        ))
        if (read == -1L) {
            codec2.b.k()
            val e = ProtocolException("unexpected end of stream")
            detachFromCodec()
            throw e
        }
        bytesRemaining -= read
        if (bytesRemaining == 0L) {
            detachFromCodec()
        }
        return read
    }

    @Throws(IOException::class)
    override fun close() {
        if (closed) return
        // Closing early detaches only when Util.h returns false; after a full read, close only
        // sets closed.
        if (bytesRemaining != 0L && !Util.h(this, TimeUnit.MILLISECONDS)) {
            codec2.b.k()
            detachFromCodec()
        }
        closed = true
    }
}
