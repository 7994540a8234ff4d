/*
 * Reads a body with no declared length until the underlying read returns -1, then records end of
 * stream and detaches from the codec.
 */
package net.fendabex

import okhttp3.internal.http1.Http1ExchangeCodec
import okio.Buffer
import java.io.IOException

class Http1UnknownLengthSource(
    codec: Http1ExchangeCodec
) : Http1BaseSource(codec) {

    var endOfStream = false

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (endOfStream) return -1
        val read = super.read(sink, byteCount)
        if (read == -1L) {
            endOfStream = true
            detachFromCodec()
            return -1
        }
        return read
    }

    @Throws(IOException::class)
    override fun close() {
        if (closed) return
        // Closing before end of stream detaches at once; after end of stream the detach has
        // already run.
        if (!endOfStream) {
            detachFromCodec()
        }
        closed = true
    }
}
