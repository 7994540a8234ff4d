/*
 * Holds the suspended state of a call to HttpCache.a, with slots for a request, a response and one
 * saved value. On resume, invokeSuspend stores the result and sets label's sign bit. It then calls
 * a again with null arguments, passing itself as the continuation.
 */
package app.http.cache

import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse

import kotlin.coroutines.jvm.internal.ContinuationImpl

class HttpCacheLookupContinuation(@JvmField val self : HttpCache, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    @JvmField var request: HttpRequest? = null
    @JvmField var response: HttpResponse? = null
    @JvmField var savedLocal: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return HttpCache.a(self, null, null, this)
    }
}
