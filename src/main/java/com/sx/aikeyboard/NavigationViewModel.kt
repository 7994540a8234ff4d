package com.sx.aikeyboard

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Navigation state of MainActivity: whether the settings screen should be opened.
 */
class NavigationViewModel : ViewModel() {
    private val _shouldNavigateToSettings = MutableStateFlow(false)
    val shouldNavigateToSettings: StateFlow<Boolean> = _shouldNavigateToSettings
}
