/*
 * Runs the wrapped stream writer from a scoped suspend lambda, ignoring the scope.
 */
package streaming

import kotlinx.coroutines.CoroutineScope

internal class ChannelWriteLambda(
    private val block: BlockingOutputStreamLambda
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
