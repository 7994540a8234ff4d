// Stand-in for Splitties' views-dsl-constraintlayout
// (com.louiscad.splitties:splitties-views-dsl-constraintlayout), which the Maven proxy does not
// serve. Only the members the app calls: constraintLayout builds one with the Ui's context;
// lParams makes its layout params and validates them once set up, as Splitties does.
package splitties.views.dsl.constraintlayout

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import splitties.views.dsl.core.Ui

inline fun Ui.constraintLayout(initView: ConstraintLayout.() -> Unit = {}): ConstraintLayout =
    ConstraintLayout(ctx).apply(initView)

@Suppress("unused")
inline fun ConstraintLayout.lParams(
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    initParams: ConstraintLayout.LayoutParams.() -> Unit = {}
): ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(width, height).apply(initParams).apply { validate() }
