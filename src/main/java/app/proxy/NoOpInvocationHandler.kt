package app.proxy

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.coroutines.EmptyCoroutineContext

/**
 * An [InvocationHandler] for edit mode stubs: calls declared by CoroutineScope get an
 * empty coroutine context, all other calls are rejected.
 */
object NoOpInvocationHandler : InvocationHandler {
    /**
     * CoroutineScope declares only coroutineContext, so that getter is the only call answered.
     * equals, hashCode and toString are declared by Object and also throw.
     */
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any = when (val interfaceName = method.declaringClass.name) {
        "kotlinx.coroutines.CoroutineScope" -> EmptyCoroutineContext
        else -> throw UnsupportedOperationException("Edit mode: stub implementation.")
    }
}
