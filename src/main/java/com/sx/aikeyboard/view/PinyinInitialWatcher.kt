/*
 * Turns the phrase typed in the owner's field into an initials code and writes it into the owner's
 * codeInput, with the cursor at the end. Each pass finds the longest dictionary word starting at
 * the current character by walking the pinyin trie. It appends the first letter of each of that
 * word's syllables, then jumps past the word, and it stops once four or more letters are
 * collected.
 */
package com.sx.aikeyboard.view

import android.text.Editable
import android.text.TextWatcher
import com.sx.aikeyboard.libs.pinyin4j.PinyinDictionaryHolder
import com.sx.aikeyboard.libs.pinyin4j.multipinyin.PinyinTrieNode

internal class PinyinInitialWatcher(private val owner: AddPhraseInputView) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        val zh = editable.toString()
        val pinyinDictionary = PinyinDictionaryHolder.pinyinDictionary
        val sb = StringBuilder()
        val chars = zh.toCharArray()
        var start = 0
        while (start < chars.size) {
            // 从 start 起在词典树中做最长词匹配，end 为匹配到的词的最后一个字的位置
            var node: PinyinTrieNode? = pinyinDictionary.root
            var pinYin: String? = null
            var end = start
            var pos = start
            var c = chars[start]
            while (node != null) {
                // Children are keyed by the character code in uppercase hex, for example 0x4E2D
                // becomes "4E2D". next leads to the level for the following character.
                node = node.children[Integer.toHexString(c.code).uppercase()] as PinyinTrieNode?
                if (node != null) {
                    val nodePinyin = node.pinyin
                    if (nodePinyin != null) {
                        pinYin = nodePinyin
                        // end keeps the last position whose node carried pinyin, so the longest
                        // match wins even when the walk goes further.
                        end = pos
                    }
                    node = node.next
                }
                pos++
                if (pos >= chars.size) {
                    break
                }
                c = chars[pos]
            }
            if (pinYin == null) {
                // Unmatched letters are kept and other unmatched characters are dropped. In both
                // cases end equals start, so start advances by one.
                if (Character.isLetter(chars[start])) {
                    sb.append(chars[start]) //如果不是汉字但是字母，则加上字母
                }
            } else {
                // The text between the square brackets is split on commas. The first character of
                // each syllable is used, for example [zhong,guo] gives zg.
                val pinYinArr =
                    pinYin.substring(pinYin.indexOf("[") + 1, pinYin.lastIndexOf("]"))
                        .split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                for (pinyin in pinYinArr) {
                    sb.append(pinyin[0])
                    if (start == end) {
                        break // 单字只取第一个读音
                    }
                }
            }
            // The check runs only after a whole word, so one character followed by a
            // three-character word gives four letters, and a longer word can exceed four.
            if (sb.length >= 4) {
                break // 最多编码为4码
            }
            start = end + 1
        }
        owner.codeInput.setText(sb.toString())
        owner.codeInput.setSelection(sb.length)
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
}
