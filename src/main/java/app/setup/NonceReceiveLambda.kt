/*
 * Suspends until Ktor's internal seedChannel yields a value, then returns that value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.setup

import io.ktor.util.seedChannel
import kotlinx.coroutines.CoroutineScope

class NonceReceiveLambda : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? = seedChannel.receive()
}
