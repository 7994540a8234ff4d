/*
 * Stores a regex and its flags; with forcePrependBounds the regex is wrapped in parentheses and 1
 * is added to flags, so "ab" with flags 2 becomes "(ab)" with flags 3.
 */
package app.pattern

public class RegexPattern {

    val flags: Int
    private val regex: String

    constructor(
            regexRaw: String,
            flags: Int = 0,
            forcePrependBounds: Boolean = false) {
        regex = if (forcePrependBounds) "($regexRaw)" else regexRaw
        this.flags = if (forcePrependBounds) flags + 1 else flags
    }

    fun getRegex(): String = regex
}
