package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.Deferred

open class DeferredCoroutine(
    context: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
    ) : AbstractCoroutine<Any?>(context, initParentJob, active), Deferred<Any?> {

    /**
     * Suspends until the coroutine completes, then returns its result or rethrows its failure.
     */
    final override suspend fun await(): Any? = awaitInternal()
}
