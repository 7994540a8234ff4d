/*
 * Keeps the input, a start index, a limit and a match finder for ranges, and hands iteration to a
 * separate iterator.
 */
package app.serial

import kotlin.text.`DelimitedRangesSequence$iterator$1`

class DelimitedRangesSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = `DelimitedRangesSequence$iterator$1`(this)
}
