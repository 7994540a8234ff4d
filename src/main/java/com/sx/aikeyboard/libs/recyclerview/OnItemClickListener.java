package com.sx.aikeyboard.libs.recyclerview;

import android.view.View;

/**
 * A tap on a list item, with its adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(int position, View itemView);
}
