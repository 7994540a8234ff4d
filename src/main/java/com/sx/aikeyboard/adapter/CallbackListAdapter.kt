package com.sx.aikeyboard.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose adapter handles its own item taps: ItemClickListener hands it the tapped item.
 */
abstract class CallbackListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any?>? = null

    abstract fun onItemClick(item: Any?, position: Int)
}
