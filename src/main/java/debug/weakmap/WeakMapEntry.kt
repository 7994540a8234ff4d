/*
 * A map entry whose behavior depends on type. Type 1 gives value equality, the Map.Entry hash and
 * "key=value" text, while any other type keeps identity equality and hash. setValue throws for
 * type 0 and otherwise replaces the value and returns the old one.
 */
package debug.weakmap

internal class WeakMapEntry<K, V>(val type: Int, override val key: K, override var value: V) : MutableMap.MutableEntry<K, V> {

    override fun equals(other: Any?): Boolean = when (type) {
        1 -> other is Map.Entry<*, *> && other.key == key && other.value == value
        else -> super.equals(other)
    }

    override fun hashCode(): Int = when (type) {
        // The Map.Entry hash, as standard entries give it; a null key or value counts as 0.
        1 -> key.hashCode() xor value.hashCode()
        else -> super.hashCode()
    }

    override fun setValue(newValue: V): V = when (type) {
        0 -> throw UnsupportedOperationException("not implemented")
        else -> {
            value.also { value = newValue }
        }
    }

    override fun toString(): String = when (type) {
        1 -> "$key=$value"
        else -> super.toString()
    }
}
