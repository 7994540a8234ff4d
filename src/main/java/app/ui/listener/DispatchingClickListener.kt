/*
 * Routes one click by type: 3 removes the extra view from the target container, and 4 reports the
 * holder's absolute adapter position and the clicked view to its listener. Other types do nothing.
 */
package app.ui.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.sx.aikeyboard.keyboard.container.BaseContainer
import com.sx.aikeyboard.libs.recyclerview.RecyclerClickHolder
import com.sx.aikeyboard.singleton.AppSettings

class DispatchingClickListener(
    val type: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            3 -> (target as BaseContainer).removeView(extra as View)
            4 -> (target as RecyclerClickHolder).listener.onItemClick((extra as RecyclerView.ViewHolder).absoluteAdapterPosition, view)
        }
    }
}
