package enums

import java.io.Serializable
import kotlin.collections.AbstractList
import kotlin.enums.EnumEntries
import kotlin.enums.EnumEntriesSerializationProxy

/**
 * Presents an enum's constants array as a read-only list that finds an element through its ordinal
 * in constant time rather than by scanning. Java serialization writes a proxy in place of this
 * object.
 */
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // The element counts as present only when the slot at its ordinal holds that same
        // constant; otherwise the result is -1.
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    /**
     * A constant is found only at its ordinal, so its last index is the same as its first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) == element
    }

    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entries)
}
