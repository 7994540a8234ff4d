/*
 * Keeps a producer of the first value and a function deriving each next value from the previous
 * one, and hands iteration to a separate iterator.
 */
package app.sequence

import kotlin.sequences.`GeneratorSequence$iterator$1`

class GeneratedSequence<T : Any>(
    getInitialValue: () -> T?,
    getNextValue: (T) -> T?
) : Sequence<T> {
    val initialValue: () -> T? = getInitialValue
    val nextValue: (T) -> T? = getNextValue

    override fun iterator(): Iterator<T> = `GeneratorSequence$iterator$1`(this)
}
