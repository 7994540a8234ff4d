package com.sx.aikeyboard.ui.setup

import androidx.appcompat.app.AppCompatActivity

/**
 * Opened by SettingsActivity while a SetupRequirement is unmet. Each time it comes back to the
 * front (from the system settings or the input method picker) it shows the page of the first
 * unmet requirement, and closes once all are met.
 */
class SetupActivity : AppCompatActivity() {

    private var shown: SetupRequirement? = null

    override fun onResume() {
        super.onResume()
        val page = SetupRequirement.requirements.firstOrNull { !it.isMet }
        if (page == null) {
            finish()
        } else if (page != shown) {
            shown = page
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SetupPageFragment.newInstance(page))
                .commit()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The input method picker is a dialog over this activity, so picking closes it without a
        // resume.
        if (hasFocus && SetupRequirement.requirements.all { it.isMet }) finish()
    }
}
