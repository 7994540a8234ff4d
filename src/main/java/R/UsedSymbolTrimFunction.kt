/*
 * Whatever operationType holds, casts the argument to a List and passes it, with type cast to
 * ArrayList and with param, to AmbiguousColumnResolver.a.
 */
package R

import androidx.room.AmbiguousColumnResolver

import java.io.Serializable

class UsedSymbolTrimFunction(private val type: Serializable, private val param: Int, private val operationType: Int) : (Any?) -> Any? {

    override fun invoke(any: Any?): Any? = when (operationType) {
        else -> {
            val list = any as List<*>
            AmbiguousColumnResolver.a(type as ArrayList<*>, param, list)
        }
    }
}
