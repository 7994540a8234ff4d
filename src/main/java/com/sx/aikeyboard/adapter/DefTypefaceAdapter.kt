package com.sx.aikeyboard.adapter

import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.libs.recyclerview.OnItemClickListener

/**
 * The default typefaces' list; a tap on an item goes to onItemClickListener (ItemClickListener).
 */
abstract class DefTypefaceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var onItemClickListener: OnItemClickListener? = null
}
