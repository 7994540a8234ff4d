package com.sx.aikeyboard.libs.pinyin4j

import com.sx.aikeyboard.libs.pinyin4j.multipinyin.PinyinTrieNode

/**
 * The pinyin dictionary, read on first use from the pinyin4j package's data: the readings of each
 * character (pinyindb/unicode_to_hanyu_pinyin.txt) and of words (pinyindb/multi_pinyin.txt).
 */
object PinyinDictionaryHolder {
    val pinyinDictionary: PinyinDictionary by lazy { PinyinDictionary() }
}

class PinyinDictionary {
    val root = PinyinTrieNode()

    init {
        // "4E00 (yi1)": a character by its code.
        read("unicode_to_hanyu_pinyin.txt") { key, readings -> root.child(key.uppercase()).pinyin = readings }
        // "一丁点儿 (yi1,ding1,dian3,er5)": a word, one node a character along the next links.
        read("multi_pinyin.txt") { word, readings ->
            var node = root
            word.forEachIndexed { i, c ->
                if (i > 0) node = node.nextNode()
                node = node.child(Integer.toHexString(c.code).uppercase())
            }
            node.pinyin = readings
        }
    }

    private fun read(name: String, each: (String, String) -> Unit) {
        val stream = PinyinDictionary::class.java.getResourceAsStream("/pinyindb/$name") ?: return
        stream.bufferedReader().forEachLine { line ->
            val open = line.indexOf(" (")
            if (open > 0 && line.endsWith(")") && !line.contains("none")) {
                each(line.substring(0, open).trim(), "[" + line.substring(open + 2, line.length - 1) + "]")
            }
        }
    }
}
