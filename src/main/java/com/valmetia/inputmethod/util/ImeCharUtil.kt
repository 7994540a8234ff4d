package com.valmetia.inputmethod.util

/**
 * Pinyin letters to the t9 digit keys that carry them (abc 2, def 3 ... wxyz 9).
 */
object ImeCharUtil {
    val charMap: Map<Char, Char> =
        listOf("abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz").withIndex()
            .flatMap { (i, letters) -> letters.map { it to '2' + i } }.toMap()
}
