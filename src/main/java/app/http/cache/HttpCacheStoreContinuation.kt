/*
 * Holds the suspended state of HttpCache.b, with two saved locals. On resume, invokeSuspend
 * records the result and ORs Int.MIN_VALUE into label. It then calls b again with null arguments
 * and this continuation.
 */
package app.http.cache

import io.ktor.client.plugins.cache.HttpCache

import kotlin.coroutines.jvm.internal.ContinuationImpl

class HttpCacheStoreContinuation(@JvmField val self : HttpCache, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    @JvmField var firstLocal: Any? = null
    @JvmField var secondLocal: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return HttpCache.b(self, null, null, this)
    }
}
