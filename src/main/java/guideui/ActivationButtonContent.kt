/*
 * Shows the label inside the activation button row: a prompt to enable the keyboard until it is
 * enabled, and after that a prompt to switch to it.
 */
package guideui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.ActivationButtonContent(
    isKeyboardEnabled: MutableState<Boolean>,
) {
    // Reading .value here makes the label recompose whenever the enabled state changes.
    val buttonText = when {
        !isKeyboardEnabled.value -> "开启键盘 👉🏻" // 未启用状态
        else -> "切换键盘 🌐" // 已启用状态
    }
    Text(
        text = buttonText,
        color = Color.White,
        fontSize = 16.sp
    )
}
