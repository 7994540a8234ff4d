package com.sx.aikeyboard.service

import android.inputmethodservice.InputMethodService

/**
 * The input method service that AIKeyboardService (through its Hilt base) builds on.
 */
abstract class ImeService : InputMethodService()
