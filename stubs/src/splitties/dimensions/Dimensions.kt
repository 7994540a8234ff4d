// Stand-in for Splitties' dimensions (com.louiscad.splitties:splitties-dimensions), which the
// Maven proxy does not serve. Only the members the app calls: dp/dip convert density-independent
// pixels with the display density of the view's context.
package splitties.dimensions

import android.view.View

fun View.dp(value: Int): Float = value * resources.displayMetrics.density

fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
