package com.sx.aikeyboard.manager.layout

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Flexbox layout of the candidate grid that can tell which of its children is on screen.
 */
class CustomFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {
    /**
     * The first child from [fromIndex] towards [toIndex] (exclusive) that lies on screen, wholly
     * when [completelyVisible] is set; null when none does.
     */
    fun findOneVisibleChild(fromIndex: Int, toIndex: Int, completelyVisible: Boolean): View? {
        val step = if (toIndex > fromIndex) 1 else -1
        val bounds = Rect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        var i = fromIndex
        while (i != toIndex) {
            val child = getChildAt(i)
            if (child != null) {
                val rect = Rect(getDecoratedLeft(child), getDecoratedTop(child), getDecoratedRight(child), getDecoratedBottom(child))
                val shown = if (completelyVisible) bounds.contains(rect) else Rect.intersects(bounds, rect)
                if (shown) return child
            }
            i += step
        }
        return null
    }
}
