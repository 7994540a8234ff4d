package com.sx.aikeyboard.callback

/**
 * What a keyboard's callbacks are bound to; KeyboardCallbackAdapter ties one to a KeyboardService.
 */
interface KeyboardCallback
