package com.sx.aikeyboard.libs.pinyin4j.multipinyin

/**
 * One character of the pinyin dictionary: children by the uppercase hex of a character's code,
 * its readings ("[yi1,ding1]") where a character or word ends here, and next, the characters that
 * follow it in words.
 */
class PinyinTrieNode {
    val children = HashMap<String, PinyinTrieNode>()

    var pinyin: String? = null

    var next: PinyinTrieNode? = null

    fun child(hex: String): PinyinTrieNode = children.getOrPut(hex) { PinyinTrieNode() }

    fun nextNode(): PinyinTrieNode = next ?: PinyinTrieNode().also { next = it }
}
