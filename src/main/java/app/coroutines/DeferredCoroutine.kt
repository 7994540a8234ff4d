/*
 * Exposes an AbstractCoroutine as a Deferred<Any?>: await, getCompleted and onAwait forward to the
 * base class's internal await, completed-value and select-clause members, with the clause cast to
 * SelectClause1<Any?>.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.selects.SelectClause1

open class DeferredCoroutine(
    context: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
    ) : AbstractCoroutine<Any?>(context, initParentJob, active), Deferred<Any?> {

    final override suspend fun await(): Any? = awaitInternal()

    override fun getCompleted(): Any? = getCompletedInternal()

    override val onAwait: SelectClause1<Any?> get() = onAwaitInternal as SelectClause1<Any?>
}
