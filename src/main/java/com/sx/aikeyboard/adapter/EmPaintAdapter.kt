package com.sx.aikeyboard.adapter

import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.libs.recyclerview.OnItemClickListener

/**
 * The emoji paint list; a tap on an item goes to onItemClickListener (ItemClickListener).
 */
abstract class EmPaintAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var onItemClickListener: OnItemClickListener? = null
}
