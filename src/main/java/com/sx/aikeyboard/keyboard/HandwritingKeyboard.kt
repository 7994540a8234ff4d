package com.sx.aikeyboard.keyboard

/**
 * The keyboard view the panels build; handwriting layouts write on it too.
 */
typealias HandwritingKeyboard = HandwritingView
