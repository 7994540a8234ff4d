package com.sx.aikeyboard.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * The candidates bar's menu icons; each item is a square of itemSize pixels (CandidateMenuViewHolder).
 */
abstract class CandidateMenuAdapter(@JvmField val itemSize: Int) : RecyclerView.Adapter<CandidateMenuViewHolder>()
