/*
 * Caches the image, name and option views of one entrance item in a FunItemAdapter list. The
 * option icon gets the adapter's itemBackground drawable, and every holder receives the same
 * reference.
 */
package com.sx.aikeyboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sx.ime.ResourceIds;

public final class EntranceViewHolder extends RecyclerView.ViewHolder {
    public final ImageView entranceImage;
    public final TextView entranceName;
    public final ImageView entranceOption;

    public EntranceViewHolder(FunItemAdapter adapter, View itemView) {
        super(itemView);
        this.entranceImage = (ImageView) this.itemView.findViewById(ResourceIds.id.entrance_image);
        this.entranceName = (TextView) this.itemView.findViewById(ResourceIds.id.entrance_name);
        ImageView imageView = (ImageView) this.itemView.findViewById(ResourceIds.id.entrance_option);
        this.entranceOption = imageView;
        // Layouts without an entrance_option view skip the background and leave entranceOption
        // null, so callers must check it before use.
        if (imageView != null) {
            imageView.setBackground(adapter.itemBackground);
        }
    }
}
