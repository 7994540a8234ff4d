package com.sx.aikeyboard.view.popup

/**
 * How AutoScaleTextView shrinks a line too wide for it: not at all, only its width, or both.
 */
enum class ScaleMode {
    None, Nonlinear, Proportional
}
