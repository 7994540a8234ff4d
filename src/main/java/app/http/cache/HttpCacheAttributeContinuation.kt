/*
 * Holds the suspended state of HttpCache.c. On resume, invokeSuspend stores the result and sets
 * label's sign bit. It then calls c again with null arguments, passing itself as the continuation.
 */
package app.http.cache

import io.ktor.client.plugins.cache.HttpCache

import kotlin.coroutines.jvm.internal.ContinuationImpl

class HttpCacheAttributeContinuation(@JvmField val self : HttpCache, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    @JvmField var lookup: MultiActionFunction? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return self.c(null, null, null, null, this)
    }
}
