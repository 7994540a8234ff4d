/*
 * Writes the wrapped content into a writer scope's channel, which requires write-channel content.
 */
package content.write

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.WriterScope

class ChannelContentWriter(private val content: OutgoingContent) {
    suspend fun write(scope: WriterScope) {
        return (content as OutgoingContent.WriteChannelContent).writeTo(scope.channel)
    }
}
