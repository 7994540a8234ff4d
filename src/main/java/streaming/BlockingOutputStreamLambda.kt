package streaming

import io.ktor.http.content.OutputStreamContent
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.jvm.javaio.toOutputStream

internal class BlockingOutputStreamLambda(
    private val channel: ByteWriteChannel,
    private val content: OutputStreamContent
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The stream wraps the channel, and use closes it on exit while still passing the thrown
        // exception on.
        channel.toOutputStream().use {
            // writing the content's body always fails here; the stream is closed with that failure
            throw NullPointerException()
        }
    }
}
