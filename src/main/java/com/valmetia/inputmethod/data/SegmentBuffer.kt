/*
 * Keeps an ordered list of segments and key chars, and replaces the newest pinyin segment with its
 * key-char expansion in the same place.
 */
package com.valmetia.inputmethod.data

class SegmentBuffer {
    val elements: ArrayList<DataMarker> = ArrayList(20)

    /**
     * Appends element when it is non-null, then finds the last PinyinSegment and splices its
     * KeyChars in where it stood, keeping items before and after in order. It returns that
     * segment, or null when the list has none. Example: [a, S, b] with S holding two letters
     * becomes [a, k1, k2, b].
     */
    fun insertAndMerge(element: PinyinSegment?): PinyinSegment? {
        elements.apply { element?.let { add(it) } }
        val idx = elements.indexOfLast { it is PinyinSegment }
        val current = elements.getOrNull(idx) as? PinyinSegment
        if (current is PinyinSegment && idx >= 0) {
            val merged = current.toKeyChars()
            // When the segment is last, removing it and appending the expansion is enough;
            // otherwise the list is rebuilt from the parts on either side.
            if (idx == elements.lastIndex) {
                elements.removeAt(idx)          // 当前 Token 后为空，直接移除
                elements.addAll(merged)
            } else {
                val usedElements = elements.take(idx)
                val removedElements = elements.takeLast(elements.size - idx - 1)
                elements.clear()
                elements.addAll(usedElements)
                elements.addAll(merged)
                elements.addAll(removedElements)
            }
        }
        return current
    }
}
