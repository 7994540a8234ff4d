package touch

import android.annotation.SuppressLint
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import com.sx.aikeyboard.ai.feature.BaseFeature

/**
 * Key feedback for the buttons of the AI panels: a press gives the keyboard-tap haptic. The touch
 * is not consumed, so the view's click listener still runs.
 */
class ViewTouchListener(private val feature: BaseFeature, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        return false
    }
}
