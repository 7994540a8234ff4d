/*
 * Supplies a new empty LinkedHashMap on each call; HASH_MAP and LINKED_MAP differ only in their
 * kind value.
 */
package app.views

class MapFactory(val kind: Int) : () -> MutableMap<Any, Any> {
    companion object {
        val HASH_MAP = MapFactory(0)
        val LINKED_MAP = MapFactory(1)
    }

    override fun invoke(): MutableMap<Any, Any> = when (kind) {
        0 -> LinkedHashMap<Any, Any>()
        else -> LinkedHashMap()
    }
}
