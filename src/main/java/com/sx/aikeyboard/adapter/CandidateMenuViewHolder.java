/*
 * Holds the icon view of one candidate menu item and resizes the item's layout to a square of the
 * adapter's itemSize.
 */
package com.sx.aikeyboard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sx.ime.ResourceIds;

public final class CandidateMenuViewHolder extends RecyclerView.ViewHolder {
    public final ImageView menuIcon;

    public CandidateMenuViewHolder(CandidateMenuAdapter adapter, View itemView) {
        super(itemView);
        this.menuIcon = (ImageView) this.itemView.findViewById(ResourceIds.id.candidates_menu_item);
        // Menu items are square, sized by the adapter.
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        // getLayoutParams must not return null here, so the item view has to carry layout params,
        // for example from inflation with a parent, before this holder is built.
        layoutParams.height = layoutParams.width = adapter.itemSize;
    }
}
