/*
 * Holds a key's text, built either from a string or from a code point shifted by 0x29.
 */
package com.valmetia.inputmethod.data

class KeyChar(val keyChar: String) : DataMarker {
    constructor(c: Int) : this(String(Character.toChars(c + 0x29))) // 以 0x29 为偏移的码点构造字符

    override fun toString(): String = keyChar
}
