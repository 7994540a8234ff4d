/*
 * Walks a ReferenceTable slot by slot and yields transform(key, value) for each slot whose
 * referenced key is still reachable. The slot's value must also be non-null after any MarkedValue
 * wrapper is removed. Construction already finds the first usable slot, and index reaching
 * map.size marks the end.
 */
package debug.weakmap

internal class WeakMapIterator<R>(
    private val map: ReferenceTable,
    private val transform: (Any, Any?) -> R
) : MutableIterator<R>, Iterator<R> {
    private var index = -1
    /**
     * key and value hold strong references to the pending entry until next passes it to transform.
     */
    private lateinit var key: Any
    private lateinit var value: Any

    init {
        advance()
    }

    // Moves to the next slot whose key is still reachable and whose value is set
    private fun advance() {
        // When no usable slot remains, the loop stops with index equal to map.size, which hasNext
        // reports as false.
        while (++index < map.size) {
            key = map.references[index]?.get() ?: continue

            var holder = map.values[index]
            if (holder is MarkedValue) holder = holder.value

            if (holder != null) {
                value = holder
                break
            }
        }
    }

    override fun hasNext(): Boolean {
        return index < map.size
    }

    override fun next(): R {
        if (index >= map.size) throw NoSuchElementException()

        val result = transform(key, value)
        advance()

        return result
    }

    override fun remove(): Unit = throw UnsupportedOperationException("not implemented")

}
