/*
 * Wraps iterators and sequences so they can be iterated only once, and builds a generated sequence
 * from a seed, or EmptySequence when the seed is null.
 */
package app.sequence

import kotlin.sequences.ConstrainedOnceSequence

fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()

/**
 * An already constrained sequence is returned as is, so it is never wrapped twice.
 */
fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    return if (this !is ConstrainedOnceSequence) ConstrainedOnceSequence(this) else this
}

fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> {
    return when (seed) {
        null -> EmptySequence
        else -> GeneratedSequence({ seed }, nextFunction)
    }
}
