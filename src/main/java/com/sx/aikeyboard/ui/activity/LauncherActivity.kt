package com.sx.aikeyboard.ui.activity

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Adds nothing of its own; the setup check and screens all come from SettingsActivity.
 */
@StabilityInferred(parameters = 0)
class LauncherActivity : SettingsActivity() {
}
