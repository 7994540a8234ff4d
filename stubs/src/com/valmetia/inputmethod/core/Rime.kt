// Stand-in for the Rime input engine's bridge (librime and its JNI library can't be had here).
// A small pinyin engine over the data of the pinyin4j package (com.belerweb:pinyin4j):
// pinyindb/unicode_to_hanyu_pinyin.txt gives the characters of each syllable, the common
// (GB2312 level 1) ones first, and pinyindb/multi_pinyin.txt gives words. Typed letters are cut
// into syllables; candidates are the words that start the input, then the first syllable's
// characters; picking one converts its syllables, and the composition commits once all are.
package com.valmetia.inputmethod.core

import java.nio.charset.Charset

object Rime {
    const val BACKSPACE = 0xff08

    @JvmField
    var cachedContext: RimeContext? = null

    @JvmField
    var cachedStatus: RimeStatus? = null

    private val input = StringBuilder()
    private val converted = StringBuilder()
    private var commit: String? = null

    private val chars = HashMap<String, MutableList<String>>()
    private val words = HashMap<String, MutableList<String>>()

    init {
        val ranked = HashMap<String, MutableList<Pair<Int, String>>>()
        val gb = Charset.forName("GB2312")
        read("unicode_to_hanyu_pinyin.txt") { code, readings ->
            val ch = String(Character.toChars(code.toInt(16)))
            val bytes = if (gb.newEncoder().canEncode(ch)) ch.toByteArray(gb) else null
            // GB2312 level 1 (lead bytes B0-D7) holds the 3755 common characters.
            val rank = when (bytes?.get(0)?.toInt()?.and(0xff)) {
                in 0xB0..0xD7 -> 0
                in 0xD8..0xF7 -> 1
                else -> 2
            }
            readings.toSet().forEach { ranked.getOrPut(it) { ArrayList() }.add(rank to ch) }
        }
        ranked.forEach { (syllable, list) -> chars[syllable] = list.sortedBy { it.first }.mapTo(ArrayList()) { it.second } }
        read("multi_pinyin.txt") { word, readings ->
            if (readings.size == word.length) words.getOrPut(readings.joinToString(" ")) { ArrayList() }.add(word)
        }
    }

    /**
     * Lines "key (yin1,yang2)": key and the readings without tones, ü as v.
     */
    private fun read(name: String, each: (String, List<String>) -> Unit) {
        val stream = Rime::class.java.getResourceAsStream("/pinyindb/$name") ?: return
        stream.bufferedReader().forEachLine { line ->
            val open = line.indexOf(" (")
            if (open > 0 && line.endsWith(")")) {
                val readings = line.substring(open + 2, line.length - 1).split(',')
                    .map { it.trim().trimEnd('0', '1', '2', '3', '4', '5').replace("u:", "v") }
                    .filter { it.isNotEmpty() && it != "none" }
                if (readings.isNotEmpty()) each(line.substring(0, open).trim(), readings)
            }
        }
    }

    /**
     * Letters a-z go to the composition, BACKSPACE takes its last letter (or picked character)
     * back. Returns whether the key was taken.
     */
    @JvmStatic
    fun processKey(keycode: Int, mask: Int): Boolean {
        when {
            keycode in 'a'.code..'z'.code -> input.append(keycode.toChar())
            keycode == BACKSPACE && input.isNotEmpty() -> input.setLength(input.length - 1)
            keycode == BACKSPACE && converted.isNotEmpty() -> converted.setLength(converted.length - 1)
            else -> return false
        }
        return true
    }

    /**
     * The input cut into syllables, longest first; a last part that is no syllable yet stays as
     * typed.
     */
    private fun segments(): List<String> {
        val out = ArrayList<String>()
        var i = 0
        while (i < input.length) {
            val end = (minOf(input.length, i + 6) downTo i + 1).firstOrNull { chars.containsKey(input.substring(i, it)) }
                ?: input.length
            out.add(input.substring(i, end))
            i = end
        }
        return out
    }

    private fun candidates(): List<CandidateListItem> {
        val segs = segments()
        if (segs.isEmpty()) return emptyList()
        val out = LinkedHashMap<String, String>()
        for (n in segs.size downTo 2) {
            val key = segs.subList(0, n).joinToString(" ")
            words[key]?.forEach { out.putIfAbsent(it, key.replace(' ', '\'')) }
        }
        val first = segs[0]
        val syllables = if (chars.containsKey(first)) listOf(first) else chars.keys.filter { it.startsWith(first) }.sorted()
        syllables.forEach { s -> chars[s]!!.forEach { out.putIfAbsent(it, s) } }
        return out.map { CandidateListItem(it.value, it.key) }
    }

    /**
     * Converts the syllables the candidate at index stands for; once nothing is left to
     * convert, the composition becomes the commit.
     */
    @JvmStatic
    fun selectCandidate(index: Int): Boolean {
        val candidate = candidates().getOrNull(index) ?: return false
        val segs = segments()
        val used = minOf(segs.size, candidate.text.length)
        converted.append(candidate.text)
        input.delete(0, segs.subList(0, used).sumOf { it.length })
        if (input.isEmpty()) commitComposition()
        return true
    }

    /**
     * Commits what is composed as it stands: the picked characters and the letters left.
     */
    @JvmStatic
    fun commitComposition(): Boolean {
        if (input.isEmpty() && converted.isEmpty()) return false
        commit = converted.toString() + input
        clearComposition()
        return true
    }

    @JvmStatic
    fun clearComposition() {
        input.setLength(0)
        converted.setLength(0)
    }

    /**
     * The text committed since the last call, if any.
     */
    @JvmStatic
    fun getRimeCommit(): RimeCommit? = commit?.let { RimeCommit(it) }.also { commit = null }

    @JvmStatic
    fun getRimeContext(): RimeContext {
        val preedit = converted.toString() + segments().joinToString("'")
        val candidates = candidates()
        return RimeContext(
            RimeComposition(preedit.length, preedit.length, 0, preedit.length, preedit),
            candidates,
            candidates.firstOrNull()?.let { converted.toString() + it.text },
            input.toString()
        ).also { cachedContext = it }
    }

    @JvmStatic
    fun getRimeStatus(): RimeStatus =
        RimeStatus("pinyin", "拼音", isComposing = input.isNotEmpty() || converted.isNotEmpty()).also { cachedStatus = it }
}
