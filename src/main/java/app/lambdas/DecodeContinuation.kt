/*
 * Coroutine frame for a suspended DecodeInterceptor call, with fields for a component registry, an
 * image source, options and a label; ContinuationImpl calls invokeSuspend with each resumed
 * result.
 */
package app.lambdas

import com.seiko.imageloader.component.ComponentRegistry
import com.seiko.imageloader.intercept.DecodeInterceptor
import com.seiko.imageloader.model.ImageResult
import com.seiko.imageloader.option.Options

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DecodeContinuation(
    @JvmField val interceptor: DecodeInterceptor,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var componentRegistry: ComponentRegistry? = null
    @JvmField
    var imageSource: ImageResult.OfSource? = null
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
        // The OR sets only the top bit of state and keeps its lower bits; this same object then
        // goes back to interceptor.b with the other three arguments null.
        this.state = this.state or Int.MIN_VALUE
        return interceptor.b(null, null, null, this)
    }
}
