package com.sx.aikeyboard.libs.recyclerview;

/**
 * A list that hands its rows' taps to an item click listener.
 */
public interface RecyclerClickHolder {
    OnItemClickListener getListener();
}
