/*
 * Kind 0 removes the first occurrence of object from the list and returns whether one was found.
 * Any other kind matches the input string against the Screen's key through StringMatcher.
 */
package util.listops

import app.serial.StringMatcher
import cafe.adriel.voyager.core.screen.Screen

class ListRemoveModifier(
    @JvmField val `object`: Any?,
    @JvmField val kind: Int) : (Any) -> Any? {

    override fun invoke(input: Any): Any? {
        when (kind) {
            0 -> {
                val list = input as java.util.ArrayList<Any?>
                return list.remove(`object`)
            }

            else -> {
                val key = input as String
                return StringMatcher.matches(key, (`object` as Screen).key, false)
            }
        }
    }
}
