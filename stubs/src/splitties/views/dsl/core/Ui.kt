// Stand-in for splitties' Ui interface (com.louiscad.splitties:splitties-views-dsl, not served
// here): a user interface given by its context and its root view.
package splitties.views.dsl.core

import android.content.Context
import android.view.View

interface Ui {
    val ctx: Context
    val root: View
}
