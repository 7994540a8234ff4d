package com.sx.aikeyboard.manager.layout

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The function grid's layout: spanCount columns, at least one.
 */
class CustomGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, maxOf(1, spanCount))
