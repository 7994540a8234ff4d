/*
 * Turns layout text files into placed KeyboardLayouts, memoized by code. load reads a code's file,
 * parse makes a key from each token, and place sets every key's pixel bounds from the layout's
 * size. The map sits in the companion, so all instances share it, and cachedKeyboards and cache
 * return that same map.
 */
package com.sx.aikeyboard.utils

import android.view.KeyEvent
import com.sx.aikeyboard.application.Launcher
import com.sx.aikeyboard.entity.keyboard.KeyboardKey
import com.sx.aikeyboard.entity.keyboard.KeyboardLayout
import com.sx.aikeyboard.entity.keyboard.StatefulKey
import com.sx.aikeyboard.entity.keyboard.KeyEntity
import java.util.LinkedList

/**
 * Key layouts by layout code (0x1000 pinyin, 0x2000 t9, 0x3000 handwriting, 0x5000 number),
 * read from assets/layouts and placed for the keyboard's current size. Cleared when the size or
 * the input method changes.
 */
class KeyboardCache {
    /**
     * Reads and places a code's layout once; later calls return that same object.
     */
    fun getLayout(code: Int): KeyboardLayout = layouts.getOrPut(code) { load(code) }

    fun loadKeyboard(code: Int): KeyboardLayout = getLayout(code)

    private fun load(code: Int): KeyboardLayout {
        val name = NAMES[code] ?: "pinyin"
        val lines = Launcher.instance.context.assets.open("layouts/$name.txt").bufferedReader()
            .readLines().filter { it.isNotBlank() && !it.startsWith("# ") }
        val rows = LinkedList<List<KeyboardKey>>()
        val spans = HashMap<KeyboardKey, Int>()
        val rowsWithGaps = ArrayList<List<KeyboardKey>>()
        lines.forEach { line ->
            val row = ArrayList<KeyboardKey>()
            val all = ArrayList<KeyboardKey>()
            line.trim().split(Regex("\\s+")).forEach { token ->
                val key = parse(token, spans)
                all.add(key)
                // A token starting with "_" is a gap. It is parsed and kept for placement, so it
                // takes width and pushes later keys right, but it is left out of the layout's
                // rows.
                if (!token.startsWith("_")) row.add(key)
            }
            rows.add(row)
            rowsWithGaps.add(all)
        }
        val layout = KeyboardLayout(rows)
        place(layout, rowsWithGaps, spans)
        return layout
    }

    private fun parse(token: String, spans: HashMap<KeyboardKey, Int>): KeyboardKey {
        // A token is a label, then an optional #code, *width and ^rowspan. For example,
        // "shift#-1*1.5" gives label "shift", code -1 and width 1.5. Text the pattern can't fully
        // match, such as "a#b", throws.
        val match = TOKEN.matchEntire(token) ?: throw IllegalArgumentException("layout key $token")
        val label = match.groupValues[1]
        val code = match.groupValues[2].takeIf { it.isNotEmpty() }?.toInt()
        val key = when {
            code == -1 || code == -2 -> StatefulKey(code).apply {
                states = if (code == -1) (0..2).map { KeyEntity(it) } else listOf(KeyEntity(0), KeyEntity(1))
            }
            code != null -> KeyboardKey(code, label)
            // An explicit code wins. Otherwise "c" becomes KEYCODE_A + 2, which is KEYCODE_C.
            label.length == 1 && label[0] in 'a'..'z' -> KeyboardKey(KeyEvent.KEYCODE_A + (label[0] - 'a'), label)
            label.length == 1 && label[0] in '0'..'9' -> KeyboardKey(KeyEvent.KEYCODE_0 + (label[0] - '0'), label)
            else -> KeyboardKey(0, label).apply { kind = KeyboardKey.TEXT }
        }
        key.width = match.groupValues[3].takeIf { it.isNotEmpty() }?.toFloat() ?: 1f
        match.groupValues[4].takeIf { it.isNotEmpty() }?.let { spans[key] = it.toInt() }
        return key
    }

    /**
     * Sets each key's bounds: rows share the height, a width unit is a tenth of the inner width,
     * and narrower rows are centred.
     */
    private fun place(layout: KeyboardLayout, rows: List<List<KeyboardKey>>, spans: Map<KeyboardKey, Int>) {
        val inner = layout.width - 2 * layout.horizontalPadding
        // units is at least 10. With inner 1000px, a row whose widths sum to 9 gets 100px per unit
        // and starts (1000 - 900) / 2 = 50px past the padding. If the widest row sums to 12, each
        // unit is about 83px.
        val units = maxOf(10f, rows.maxOf { r -> r.sumOf { it.width.toDouble() }.toFloat() })
        val rowHeight = (layout.height - 2 * layout.verticalOffset) / rows.size
        rows.forEachIndexed { r, row ->
            var x = layout.horizontalPadding + (inner - inner * row.sumOf { it.width.toDouble() }.toFloat() / units) / 2
            row.forEach { key ->
                val w = inner * key.width / units
                // x keeps its fraction, so truncating each edge does not add up along the row.
                key.left = x.toInt()
                key.right = (x + w).toInt()
                key.top = layout.verticalOffset + r * rowHeight
                // A ^2 key spans two row heights; keys in the row below are not moved.
                key.bottom = key.top + rowHeight * (spans[key] ?: 1)
                x += w
            }
        }
    }

    companion object {
        @JvmField
        var instance: KeyboardCache? = null

        private val TOKEN = Regex("([^#*^]*)(?:#(-?\\d+))?(?:\\*([\\d.]+))?(?:\\^(\\d+))?")

        private val NAMES = mapOf(0x1000 to "pinyin", 0x2000 to "t9_pinyin", 0x3000 to "handwriting", 0x5000 to "number")

        @JvmField
        val layouts = HashMap<Int, KeyboardLayout>()

        val cachedKeyboards: HashMap<Int, KeyboardLayout> get() = layouts

        val cache: HashMap<Int, KeyboardLayout> get() = layouts
    }
}
