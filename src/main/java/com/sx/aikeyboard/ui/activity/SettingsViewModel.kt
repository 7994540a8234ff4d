package com.sx.aikeyboard.ui.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by SettingsActivity and its pages: liveData holds the toolbar title a page sets; null
 * stands for the activity's own title.
 */
class SettingsViewModel : ViewModel() {
    val liveData = MutableLiveData<CharSequence?>()
}
