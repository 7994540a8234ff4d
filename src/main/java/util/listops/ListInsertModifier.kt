/*
 * Kind 0 inserts the DebugAntilog at index and returns Unit. Any other kind replaces the element
 * at index and returns the element it replaced.
 */
package util.listops

import io.github.aakira.napier.DebugAntilog

class ListInsertModifier(
    @JvmField val index: Int,
    @JvmField val kind: Int,
    @JvmField val `object`: Any?)
    : (java.util.ArrayList<Any?>) -> Any? {

    override fun invoke(list: java.util.ArrayList<Any?>): Any? {
        when (kind) {
            0 -> {
                list.add(index, `object` as DebugAntilog)
                return Unit
            }

            else -> {
                return list.set(index, `object`)
            }
        }
    }

}
