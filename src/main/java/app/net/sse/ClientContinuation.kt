/*
 * Records the value it is resumed with, sets the sign bit of resultState, and re-enters
 * client.execute with itself as the continuation.
 */
package app.net.sse

import io.ktor.client.HttpClient

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ClientContinuation(val client: HttpClient,
    impl: ContinuationImpl,

): ContinuationImpl(impl) {
    var result: Any? = null
    var resultState: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.resultState = this.resultState or Integer.MIN_VALUE
        return client.execute(null, this)

    }
}
