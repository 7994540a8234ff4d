// Stand-in for a handwriting recognizer (none is in the tree or served here). It reads the
// trace the handwriting view buffers (x, y shorts; -1, 0 ends a stroke), names each stroke by
// its shape (H across, S down, P falling left, N falling right, D dot, Z a stroke that turns)
// and ranks a small table of simple Chinese characters by how far their stroke sequence is from
// the one written (edit distance, then table order).
package stubs.handwriting

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max

object StrokeRecognizer {
    private val TABLE = listOf(
        "一" to "H", "二" to "HH", "三" to "HHH", "十" to "HS", "丨" to "S", "人" to "PN",
        "八" to "PN", "入" to "PN", "大" to "HPN", "天" to "HHPN", "夫" to "HHPN", "口" to "SZH",
        "日" to "SZHH", "田" to "SZHSH", "中" to "SZHS", "土" to "HSH", "工" to "HSH",
        "王" to "HHSH", "干" to "HHS", "上" to "SHH", "下" to "HSD", "小" to "SDD", "木" to "HSPN",
        "本" to "HSPNH", "禾" to "PHSPD", "火" to "DPPN", "米" to "DPHSPN", "个" to "PNS",
        "了" to "ZS", "又" to "ZN", "文" to "DHPN", "六" to "DHPD", "七" to "HZ", "九" to "PZ",
        "几" to "PZ", "儿" to "PZ", "山" to "SZS", "门" to "DSZ"
    )

    /**
     * The characters the trace looks like, best first; none for an empty trace.
     */
    fun recognize(trace: ShortArray, limit: Int = 10): List<String> {
        val strokes = strokes(trace)
        if (strokes.isEmpty()) return emptyList()
        val all = strokes.flatten()
        val extent = max(all.maxOf { it.first } - all.minOf { it.first }, all.maxOf { it.second } - all.minOf { it.second })
        val written = strokes.joinToString("") { shape(it, extent, strokes.size).toString() }
        return TABLE.withIndex().sortedWith(compareBy({ distance(written, it.value.second) }, { it.index }))
            .take(limit).map { it.value.first }
    }

    private fun strokes(trace: ShortArray): List<List<Pair<Float, Float>>> {
        val out = ArrayList<List<Pair<Float, Float>>>()
        var current = ArrayList<Pair<Float, Float>>()
        for (i in 0 until trace.size - 1 step 2) {
            if (trace[i] == (-1).toShort() && trace[i + 1] == 0.toShort()) {
                if (current.isNotEmpty()) out.add(current)
                current = ArrayList()
            } else {
                current.add(trace[i].toFloat() to trace[i + 1].toFloat())
            }
        }
        if (current.isNotEmpty()) out.add(current)
        return out
    }

    private fun shape(points: List<Pair<Float, Float>>, extent: Float, count: Int): Char {
        val width = points.maxOf { it.first } - points.minOf { it.first }
        val height = points.maxOf { it.second } - points.minOf { it.second }
        if (count > 1 && max(width, height) < extent * 0.2f) return 'D'
        val (x0, y0) = points.first()
        val (x1, y1) = points.last()
        val dx = x1 - x0
        val dy = y1 - y0
        val chord = hypot(dx, dy)
        // The farthest point from the chord: a corner or a bend lies well off it.
        val bend = points.maxOf { (x, y) -> if (chord == 0f) hypot(x - x0, y - y0) else abs(dy * (x - x0) - dx * (y - y0)) / chord }
        if (bend > chord * 0.25f) return 'Z'
        // Screen y grows downwards: 90 degrees is straight down.
        val angle = Math.toDegrees(atan2(dy, dx).toDouble())
        return when {
            angle in 60.0..120.0 -> 'S'
            angle in 20.0..60.0 -> 'N'
            angle > 120.0 -> 'P'
            else -> 'H'
        }
    }

    private fun distance(a: String, b: String): Int {
        val row = IntArray(b.length + 1) { it }
        for (i in 1..a.length) {
            var diagonal = row[0]
            row[0] = i
            for (j in 1..b.length) {
                val above = row[j]
                row[j] = minOf(row[j] + 1, row[j - 1] + 1, diagonal + if (a[i - 1] == b[j - 1]) 0 else 1)
                diagonal = above
            }
        }
        return row[b.length]
    }
}
