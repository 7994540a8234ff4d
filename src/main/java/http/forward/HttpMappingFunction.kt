/*
 * Routes a two-argument callback to one of seven unrelated tasks chosen by the integer mode fixed
 * at construction. Modes 0, 1, 4, 5 and the default copy header-like name/value pairs into the
 * target, mode 2 checks one coroutine context element against the collector's context, and mode 3
 * delegates state saving. Each path casts the target and both arguments to the types it expects.
 * Only modes 2 and 3 return a computed value; the others return Unit.
 */
package http.forward

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.lifecycle.viewmodel.compose.b
import io.ktor.client.engine.a
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.cio.RequestResponseBuilder
import io.ktor.util.StringValuesBuilderImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import okhttp3.Request

class HttpMappingFunction(private val target: Any?, private val mode: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> {
                val key = first as String
                val value = second as List<String>
                // Keys equal to HttpHeaders.g() or HttpHeaders.h() are dropped before the target
                // is cast or called.
                if (HttpHeaders.g() == key || HttpHeaders.h() == key) return Unit
                val function = target as Function2<String, String, Any?>
                // Keys in a get one call per value, so two values give two calls with the same
                // key.
                if (key in a) {
                    value.forEach { headerValue ->
                        function.invoke(key, headerValue)
                    }
                } else {
                    // Other keys get a single call: values x and y become "x; y" for the
                    // HttpHeaders.i() key and "x,y" for any other key.
                    val separator = if (HttpHeaders.i() == key) "; " else ","
                    function.invoke(key, value.joinToString(separator))
                }
            }
            1 -> {
                val key = first as String
                val value = second as String
                if (key != HttpHeaders.g()) {
                    (target as Request.Builder).b.a(key, value)
                }
            }
            2 -> {
                val count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                // Fetches the collector-side element stored under the same key so the two contexts
                // are compared key by key.
                val collectElement = (target as SafeCollector<*>).b.get(key)
                // Jobs match by ancestry, not identity: the walk below looks through scope
                // coroutines to their parents.
                if (key === Job.Key) {
                    val collectJob = collectElement as Job?
                    var emissionJob = element as Job?
                    // Walk up through scope coroutines until the collecting job is reached
                    while (true) {
                        if (emissionJob == null) {
                            break
                        }
                        if (emissionJob === collectJob || emissionJob !is ScopeCoroutine<*>) {
                            break
                        }
                        // A null handle makes the job null, which ends the walk on the next pass.
                        val handle = JobSupport.b.get(emissionJob) as ChildHandle?
                        emissionJob = handle?.parent
                    }
                    // A walk that ended anywhere but the collecting job, including at null while a
                    // collecting job exists, means another coroutine emitted.
                    if (emissionJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // Count 2 becomes 3 when the collector has a job and stays 2 when both jobs
                    // are null.
                    return if (collectJob != null) count + 1 else count
                }
                // Other elements must be the identical instance; a mismatch returns Int.MIN_VALUE
                // in place of the incremented count.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
            3 -> {
                val scope = first as SaverScope
                val state = second as MutableState<Any?>
                return b(target as Saver<Any?, Any>, scope, state)
            }
            4 -> {
                val key = first as String
                val values = second as List<String>
                (target as URLBuilder).e.c(key, values)
            }
            5 -> {
                val key = first as String
                val value = second as String
                // Pairs keyed HttpHeaders.g() or HttpHeaders.l() are skipped.
                if (key != HttpHeaders.g() && key != HttpHeaders.l()) {
                    (target as RequestResponseBuilder).a(key, value)
                }
            }
            else -> {
                // Any mode outside 0 to 5 lands here.
                val name = first as String
                val values = second as List<String>
                (target as StringValuesBuilderImpl).c(name, values)
            }
        }
        return Unit
    }
}
