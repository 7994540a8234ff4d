package com.valmetia.inputmethod.util

/**
 * Pinyin letters to the keys of the 17-key (lx17) layout. The tree holds no such layout, so no
 * letter is mapped and each stands for itself.
 */
object ImeUtil {
    val stringMap: Map<Char, String> = emptyMap()
}
