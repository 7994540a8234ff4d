package com.sx.aikeyboard.keyboard

/**
 * A change of an observed value, handed the new value (FunctionObserver wraps one).
 */
typealias ChangeCallback = (Any?) -> Unit
