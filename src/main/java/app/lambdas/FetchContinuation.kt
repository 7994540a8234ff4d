/*
 * Coroutine frame for a suspended FetchInterceptor call; its fields hold a component registry, a
 * request, options and a label, and ContinuationImpl calls invokeSuspend with each resumed result.
 */
package app.lambdas

import com.seiko.imageloader.component.ComponentRegistry
import com.seiko.imageloader.intercept.FetchInterceptor
import com.seiko.imageloader.model.ImageRequest
import com.seiko.imageloader.option.Options

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchContinuation(
    @JvmField val interceptor: FetchInterceptor,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var componentRegistry: ComponentRegistry? = null
    @JvmField
    var request: ImageRequest? = null
    @JvmField
    var options: Options? = null
    @JvmField
    var label: Int = 0
    @JvmField
    var result: Any? = null
    @JvmField
    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the top bit leaves the other bits of state intact; the same object is handed
        // back to interceptor.b, all other arguments null.
        this.state = this.state or Int.MIN_VALUE
        return interceptor.b(null, null, null, this)
    }
}
