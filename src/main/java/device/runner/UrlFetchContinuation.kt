/*
 * Holds the state of a suspended fetch: a channel, a buffer, the last result and a label. Each
 * resume stores the result, sets the sign bit of label and calls a with this object.
 */
package device.runner

import com.seiko.imageloader.component.fetcher.a
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import okio.Buffer

class UrlFetchContinuation(
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var channel: ByteReadChannel? = null
    var buffer: Buffer? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return a(null, this)
    }
}
