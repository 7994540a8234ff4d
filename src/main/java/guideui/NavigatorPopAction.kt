package guideui

import cafe.adriel.voyager.navigator.Navigator

/**
 * A back button's click: pops the navigator's top screen. kind is the caller's id for the button;
 * every kind pops.
 */
class NavigatorPopAction(
    private val navigator: Navigator,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
