/*
 * Adapts OnSeekBarChangeListener to one lambda called on every progress change, from the user or
 * from code; touch tracking is ignored.
 */
package com.sx.aikeyboard.view.widget

import android.widget.SeekBar

class SeekBarProgressListener (
    val callback: (SeekBar, Int) -> Unit
): SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        callback(seekBar, progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
