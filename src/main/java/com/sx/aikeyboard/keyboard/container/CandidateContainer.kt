package com.sx.aikeyboard.keyboard.container

import android.content.Context
import android.widget.FrameLayout

/**
 * The keyboard's expanded candidate grid.
 */
class CandidateContainer(context: Context) : FrameLayout(context) {
    /**
     * Set while a further page of candidates is being loaded.
     */
    var isLoadingMore = false
}
