/*
 * Runs a blocking block inside a coroutine and turns a thread interruption during that block into
 * a CancellationException. invoke builds a fresh instance bound to the given scope through create
 * and calls invokeSuspend at once, so the block's value is returned directly instead of through
 * suspension. invokeSuspend registers an InterruptibleThreadState on the scope's job, checks its
 * state, runs the block and then clears the interrupt.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.invokeOnCompletion
import kotlinx.coroutines.job

class BlockingCallLambda(
    val block: () -> Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope, so it must hold one before
     * invokeSuspend runs.
     */
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val lambda = BlockingCallLambda(block, completion as Continuation<Any?>)
        lambda.scope = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as BlockingCallLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        if (result is Result.Failure) throw result.exception
        val coroutineContext = (scope as CoroutineScope).coroutineContext
        try {
            val invocation = InterruptibleThreadState()
            invocation.cancelHandle = coroutineContext.job.invokeOnCompletion(true, invocation)
            // The block runs in the working state (0) or with an interrupt pending (2, 3); other states are invalid.
            while (true) {
                val state = InterruptibleThreadState.stateUpdater.get(invocation)
                if (state != 0) {
                    if (state != 2 && state != 3) {
                        InterruptibleThreadState.invalidState(state)
                    }
                } else if (!InterruptibleThreadState.stateUpdater.compareAndSet(invocation, state, 0)) {
                    // State 0 is confirmed by a compare-and-set to the same value; if another
                    // thread changed it in between, the loop reads it again.
                    continue
                }
                try {
                    return block()
                } finally {
                    // Runs whether block() returns or throws.
                    invocation.clearInterrupt()
                }
            }
        } catch (e: InterruptedException) {
            // initCause keeps the InterruptedException as the cause of the thrown
            // CancellationException.
            throw CancellationException("Blocking call was interrupted due to parent cancellation")
                .initCause(e)
        }
    }
}
