/*
 * Builds a custom icon view for each tab a TabLayoutMediator creates. The tab position indexes
 * target, whose entries are numeric drawable resource ids. The drawable is tinted with the theme
 * icon color and padded by a density-scaled amount. The theme color is read each time a tab is
 * configured.
 */
package app.keyboard.handlers

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.keyboard.container.SymbolsPanel

/**
 * Configures a TabLayout tab with a tinted icon and uniform padding.
 */
class TabIconConfigurator(
    val host: SymbolsPanel,
    val target: List<*>,
    val indexKind: Int
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, pos: Int) {
        when (indexKind) {
            0 -> {
                // Removes the default tab background so only the icon is drawn.
                tab.view.setBackground(null)
                var iv = ImageView(
                    host.context
                )
                // A non-Number entry makes the cast throw, and a position past the list end throws
                // too. A null drawable skips tinting and leaves the view empty.
                val d = ContextCompat.getDrawable(
                    iv.context,
                    (target[pos] as Number).toInt()
                )?.apply {
                    setTint(ThemeManager.getInstance().getIconColor())
                }
                iv.setImageDrawable(d)
                tab.setCustomView(iv)
                // Five dp converted to pixels and truncated: density 2.75 gives 13.75, so 13 px on
                // each side.
                val p = (host
                    .context.resources.displayMetrics.density * 5).toInt()
                tab.view.setPadding(p, p, p, p)
            }

            else -> {
                tab.view.setBackground(null)
                var iv = ImageView(
                    host.context
                )
                val d = ContextCompat.getDrawable(
                    iv.context,
                    (target[pos] as Number).toInt()
                )?.apply {
                    setTint(ThemeManager.getInstance().getIconColor())
                }
                iv.setImageDrawable(d)
                tab.setCustomView(iv)
                // Same padding rule as the first branch, for example density 2.0 gives 10 px.
                val p = (host
                    .context.resources.displayMetrics.density * 5).toInt()
                tab.view.setPadding(p, p, p, p)
            }
        }
    }

}
