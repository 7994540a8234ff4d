/*
 * Records a run of pinyin text with its position, and converts each letter into a KeyChar through
 * ImeCharUtil.charMap, storing the joined result.
 */
package com.valmetia.inputmethod.data

import com.valmetia.inputmethod.util.ImeCharUtil

class PinyinSegment(pinyin: String, val position: Int) : DataMarker {
    val length: Int = pinyin.length
    val pinyin: String = pinyin // 拼音原始文本
    val endIndex: Int = length + 1
    var keyChars: String? = null

    /**
     * Letters not found in charMap are kept unchanged, and each call overwrites keyChars with the
     * joined text of the returned list.
     */
    fun toKeyChars(): ArrayList<KeyChar> = pinyin.mapTo(ArrayList(pinyin.length)) { KeyChar((ImeCharUtil.charMap[it] ?: it).toString()) }.also { keyChars = it.joinToString("") }
}
