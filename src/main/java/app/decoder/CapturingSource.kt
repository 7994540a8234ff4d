/*
 * Forwards reads to a wrapped source and records a failing read before rethrowing it: mode 0 keeps
 * any Exception in captured, and mode 1 stores an IOException in the d field of the r_2 held in
 * captured.
 */
package app.decoder

import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import retrofit2.r_2

class CapturingSource : ForwardingSource {
    val mode: Int
    constructor(source: Source) : super(source) {
        this.mode = 0
    }

    var captured: Any? = null

    constructor(owner: r_2, delegate: BufferedSource) : super(delegate) {
        this.mode = 1
        this.captured = owner
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        return if (mode == 0) {
            try {
                super.read(sink, byteCount)
            } catch (e: Exception) {
                this.captured = e
                throw e
            }
        } else {
            // Only IOException is recorded in mode 1; other exceptions pass through and leave d
            // unchanged.
            try {
                super.read(sink, byteCount)
            } catch (e: IOException) {
                (captured as r_2).d = e
                throw e
            }
        }
    }
}
