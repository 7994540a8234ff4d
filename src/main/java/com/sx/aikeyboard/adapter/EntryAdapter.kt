/*
 * Shows each string of entries as one TextView row built in code rather than inflated from a
 * layout. The view's look is fixed when the holder is created, and onBindViewHolder only swaps the
 * text.
 */
package com.sx.aikeyboard.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.data.theme.ThemeManager

/**
 * The entries of a side list (symbols or candidates), one centred text a row; a tap goes to the
 * list's item click listener.
 */
class EntryAdapter(private val context: Context, private val entries: Array<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 18f
            // The colour is read once, at creation, so recycled rows keep the theme they were made
            // with until new holders are created.
            setTextColor(ThemeManager.current().keyTextColor)
            // Converts 8dp to pixels; at a density of 3.0 that is 24px, and toInt truncates any
            // fraction.
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(0, padding, 0, padding)
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        // An anonymous holder is enough because only itemView is ever read.
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = entries[position]
    }
}
