/*
 * Provides an abstract handler type and static collection and string helpers. Subclasses must
 * implement handle and may override accepts, which by default accepts every input. The companion
 * helpers each stand alone and share no state: they clear array slots, wrap single elements,
 * finish builders with an empty fallback, append values to a StringBuilder and compare nullable
 * values.
 */
package app.support

import com.caverock.androidsvg.r0
import kotlin.collections.builders.ListBuilder
import kotlin.collections.builders.SetBuilder
import java.util.Collections

abstract class CollectionUtils {
    abstract fun handle(s: String)

    open fun accepts(forN: r0): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun clearElement(i: Int, list: Array<Any?>) {
            // Indexes at or past the end are ignored, but a negative index still reaches set and
            // throws.
            if (i < list.size)
                list.set(i, null)

        }

        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            val set = Collections.singleton(element)
            return set
        }

        @JvmStatic
        fun buildSet(builder: SetBuilder<*>): SetBuilder<*> {
            builder.build()
            // build() runs first, then an empty builder is swapped for the companion's b, so
            // callers never get back a built empty instance.
            return if (builder.size > 0) builder else SetBuilder.b
        }

        @JvmStatic
        fun <E> newListBuilder(): ListBuilder<E> {
            // The initial capacity is 10; the list can grow past it.
            return ListBuilder<E>(10)
        }

        @JvmStatic
        fun buildList(builder: ListBuilder<*>): ListBuilder<*> {
            builder.build()
            // This follows the same rule as buildSet, using ListBuilder's d when nothing was
            // added.
            return if (builder.size > 0) builder else ListBuilder.d
        }

        @JvmStatic
        fun singletonList2(element: Any?): List<Any?> {
            val list = Collections.singletonList(element)
            return list
        }

        @JvmStatic
        fun appendElement(sb: StringBuilder, element: Any?, transform: Function1<Any?, CharSequence>? = null): Unit {
            // When a transform is given, it decides the text for every element, including null.
            if (transform != null) {
                sb.append(transform.invoke(element) as CharSequence)
            } else {
                // StringBuilder.append on a null CharSequence writes "null".
                if (element == null || element is CharSequence) {
                    sb.append(element as CharSequence?)
                } else if (element is Char) {
                    sb.append(element)
                } else {
                    sb.append(element.toString() as CharSequence)
                }
            }
        }

        @JvmStatic
        fun compareNullable(`this`: Comparable<Any?>?, that: Comparable<Any?>?): Int {
            // The identity check comes first, so two nulls compare as 0.
            if (`this` === that) return 0
            // Null sorts before any non-null value, so (null, "a") gives -1 and ("a", null) gives
            // 1.
            if (`this` == null) return -1
            if (that == null) return 1
            return `this`.compareTo(that)
        }
    }
}
