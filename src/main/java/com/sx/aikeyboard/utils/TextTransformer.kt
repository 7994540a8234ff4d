/*
 * Decorates text according to the style held in ScriptMode.mode, which is read once per call.
 * LATIN maps each character through FlowerTable.table. GREEK returns the characters unchanged.
 * Every other style inserts that style's fixed separator string between characters, and some
 * styles also add it or another marker before or after the text.
 */
package com.sx.aikeyboard.utils

import com.sx.aikeyboard.application.ScriptMode
import com.sx.aikeyboard.data.flower.FlowerTable

object TextTransformer {
    // 按当前样式为文本的每个字符添加装饰符号
    fun transform(src: String): String {
        // Every branch must assign result before the return, so a new ScriptMode.Type value needs
        // its own branch here.
        var result: String
        val mode = ScriptMode.mode
        when (mode) {
            ScriptMode.Type.LATIN -> {
                var sb = java.lang.StringBuilder()
                for (i in src.indices) {
                    val ch = src[i]
                    // A character with no entry in the table is kept as it is.
                    sb = sb.append(FlowerTable.table[ch] ?: ch)
                }
                result = sb.toString()
            }

            ScriptMode.Type.GOTHIC -> {
                val chars = ArrayList<Char>(src.length)
                for (i in src.indices) {
                    val ch = src[i]
                    chars.add(ch)
                }
                // A fixed prefix comes first. The separator goes between characters and again
                // before a closing marker. Empty input yields only the prefix, separator and
                // marker.
                result = "\u03b6\u0e31\u0361${chars.joinToString("\u0e31\u0361")}\u0e31\u0361\u273e"
            }

            ScriptMode.Type.MINECRAFT -> {
                val chars = ArrayList<Char>(src.length)
                for (i in src.indices) {
                    val ch = src[i]
                    chars.add(ch)
                }
                // Written as S + a + S + b + S for "ab", where S is the separator. Empty input
                // gives S followed by S.
                result =
                    "\u0489\u0489\u0489${
                    chars.joinToString("\u0489\u0489\u0489")
                }\u0489\u0489\u0489"
            }

            ScriptMode.Type.ARABIC -> {
                val chars = ArrayList<Char>(src.length)
                for (i in src.indices) {
                    val ch = src[i]
                    chars.add(ch)
                }
                // Same wrap-and-join pattern as above, with a single-character separator.
                result =
                    "\u0f7c${
                    chars.joinToString("\u0f7c")
                }\u0f7c"
            }

            ScriptMode.Type.ISLAMIC -> {
                val chars = ArrayList<Char>(src.length)
                for (i in src.indices) {
                    val ch = src[i]
                    chars.add(ch)
                }
                // Same pattern with a four-character separator.
                result =
                    "\u0488\u0488\u0488\u0488${
                    chars.joinToString("\u0488\u0488\u0488\u0488")
                }\u0488\u0488\u0488\u0488"
            }

            // Same pattern as ISLAMIC, but with the mark repeated three times instead of four.
            ScriptMode.Type.GERMAN -> {
                val chars = ArrayList<Char>(src.length)
                for (i in src.indices) {
                    val ch = src[i]
                    chars.add(ch)
                }
                result =
                    "\u0488\u0488\u0488${
                    chars.joinToString("\u0488\u0488\u0488")
                }\u0488\u0488\u0488"
            }

            ScriptMode.Type.GREEK -> {
                // Copies the input unchanged.
                var sb = StringBuilder()
                for (i in src.indices) {
                    val ch = src[i]
                    sb = sb.append(ch)
                }
                result = sb.toString()
            }

            ScriptMode.Type.THAI -> {
                val chars = ArrayList<Char>(src.length)
                for (i in src.indices) {
                    val ch = src[i]
                    chars.add(ch)
                }
                // The separator goes between and after characters but not before. "ab" becomes a +
                // S + b + S, and empty input gives just S.
                result =
                    "${chars.joinToString("\u20e0")}\u20e0"
            }

            ScriptMode.Type.ELFEN -> {
                val chars = ArrayList<Char>(src.length)
                for (i in src.indices) {
                    val ch = src[i]
                    chars.add(ch)
                }
                // The marker goes before each character and nothing follows the last one. "ab"
                // becomes M + a + M + b, and empty input gives just M.
                result =
                    "=\u035f\u035f\u035e\u035e${
                    chars.joinToString("=\u035f\u035f\u035e\u035e")
                }"
            }
        }
        return result
    }
}
