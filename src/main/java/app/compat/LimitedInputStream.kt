package app.compat

import java.io.InputStream

/**
 * Delegating [InputStream] that reports a large [available] count until
 * a read reaches the end of the wrapped stream, and zero afterwards.
 */
internal class LimitedInputStream(private val wrapped: InputStream) : InputStream() {
    /**
     * 2^30, reported by available() until a read hits end of stream, then 0.
     */
    private var remaining: Int = 1073741824

    override fun read(): Int {
        val byteOrEof = wrapped.read()
        if (byteOrEof == -1) {
            remaining = 0
        }
        return byteOrEof
    }

    override fun available(): Int = remaining

    override fun close() {
        wrapped.close()
    }

    /**
     * Skipping to the end does not zero remaining; only a read returning -1 does.
     */
    override fun skip(n: Long): Long = wrapped.skip(n)

    override fun read(b: ByteArray): Int {
        val byteOrEof = wrapped.read(b)
        if (byteOrEof == -1) {
            remaining = 0
        }
        return byteOrEof
    }

    override fun read(
        b: ByteArray,
        off: Int,
        len: Int,
    ): Int {
        val byteOrEof = wrapped.read(b, off, len)
        if (byteOrEof == -1) {
            remaining = 0
        }
        return byteOrEof
    }
}
