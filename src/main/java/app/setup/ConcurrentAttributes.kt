/*
 * Ktor attribute storage whose map is a ConcurrentHashMap, so several threads read from and insert
 * into one shared store.
 */
package app.setup

import io.ktor.util.AttributeKey
import io.ktor.util.AttributesJvmBase
import java.util.concurrent.ConcurrentHashMap

class ConcurrentAttributes : AttributesJvmBase() {
    val attributes = ConcurrentHashMap<AttributeKey<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T {
        // Two callers may both run block, but putIfAbsent keeps the first stored value and both of
        // them return it.
        return (attributes[key] as T?) ?: run {
            val value = block()
            (attributes.putIfAbsent(key, value) as T?) ?: value
        }
    }

    override val map: MutableMap<AttributeKey<*>, Any>
        get() = attributes
}
