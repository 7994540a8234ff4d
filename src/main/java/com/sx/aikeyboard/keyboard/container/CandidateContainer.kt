package com.sx.aikeyboard.keyboard.container

import android.content.Context
import com.sx.aikeyboard.keyboard.KeyboardService

/**
 * The keyboard's expanded candidate grid.
 */
class CandidateContainer(context: Context, inputView: KeyboardService) : BaseContainer(context, inputView) {
    /**
     * Set while a further page of candidates is being loaded.
     */
    var isLoadingMore = false
}
