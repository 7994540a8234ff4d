/*
 * Holds the resume state of a suspended ProduceKt.a call; each resume stores the result, sets the
 * sign bit of label and re-enters ProduceKt.a with null arguments and this continuation.
 */
package app.channels

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.channels.ProduceKt
import kotlinx.coroutines.channels.ProducerScope

internal class ProduceContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion){
    var scope: ProducerScope<*>? = null
    var block: Function0<*>? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any?{
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return ProduceKt.a(null, null, this)
    }
}
