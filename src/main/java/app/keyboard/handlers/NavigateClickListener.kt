/*
 * On click, opens the symbol settings destination in SettingsActivity through a navigation deep
 * link. The "type" argument is 1 when mode is 2 and 0 for any other mode.
 */
package app.keyboard.handlers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.NavDeepLinkBuilder
import com.sx.aikeyboard.ui.activity.SettingsActivity
import com.sx.ime.R

/**
 * 跳转到选择符号界面
 */
class NavigateClickListener(private val context: Context, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val bundle = Bundle().apply {
            putInt("type", if (mode == 2) 1 else 0)
        }

        NavDeepLinkBuilder(context).setComponentName(SettingsActivity::class.java)
            .setGraph(R.navigation.settings_nav).setDestination(R.id.sidebarSymbolFragment).setArguments(bundle)
            .createTaskStackBuilder().editIntentAt(0)?.apply {
                // NEW_TASK is required to start an activity from a context that is not an
                // Activity, and the screen is kept out of recents. If editIntentAt returns null,
                // nothing is started.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                context.startActivity(this)
            }
    }
}
