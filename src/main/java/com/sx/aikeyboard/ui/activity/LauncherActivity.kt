/*
 * Makes the settings screen launchable as its own activity.
 */
package com.sx.aikeyboard.ui.activity

class LauncherActivity : SettingsActivity() {
}
