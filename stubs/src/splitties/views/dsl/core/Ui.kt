// Stand-in for Splitties' views-dsl core (com.louiscad.splitties:splitties-views-dsl), which the
// Maven proxy does not serve. Only the members the app calls: a Ui has a context and a root view;
// view<V> builds a V with the Ui's context through V's (Context) constructor and runs its setup.
package splitties.views.dsl.core

import android.content.Context
import android.view.View
import android.view.ViewGroup

interface Ui {
    val ctx: Context
    val root: View
}

inline fun <reified V : View> Ui.view(initView: V.() -> Unit = {}): V =
    V::class.java.getConstructor(Context::class.java).newInstance(ctx).apply(initView)

fun <V : View> ViewGroup.add(view: V, lp: ViewGroup.LayoutParams): V = view.also { addView(it, lp) }

@Suppress("unused")
inline val View.matchParent: Int
    get() = ViewGroup.LayoutParams.MATCH_PARENT

@Suppress("unused")
inline val View.wrapContent: Int
    get() = ViewGroup.LayoutParams.WRAP_CONTENT
