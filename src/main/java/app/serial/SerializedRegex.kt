/*
 * Stores a pattern and its flags, and Java deserialization calls readResolve, which substitutes a
 * Regex compiled from them.
 */
package app.serial

import java.io.Serializable
import java.util.regex.Pattern

class SerializedRegex(private val pattern: String, val flags: Int) : Serializable {
    private fun readResolve(): Any {
        return Pattern.compile(pattern, flags).toRegex()
    }

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
