/*
 * Resume state for awaitCancellation: each resume stores the result, sets the sign bit of label
 * and calls awaitCancellation again with this continuation, reporting suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.awaitCancellation

class DelaySuspendContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Only the sign bit is set, so label 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        // Re-enters awaitCancellation with this continuation.
        @Suppress("UNCHECKED_CAST")
        (::awaitCancellation as (Continuation<Any?>) -> Any?).invoke(this)
        return COROUTINE_SUSPENDED
    }
}
