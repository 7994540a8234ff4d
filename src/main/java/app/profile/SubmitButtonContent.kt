/*
 * Renders the submit button's inner content from a shared isSubmitting flag: a small white spinner
 * while the flag is true, otherwise the white label.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.SubmitButtonContent(isSubmitting: MutableState<Boolean>) {
    // Reading value here subscribes this composable, so it recomposes whenever the flag changes,
    // as it does in SubmitDelayAction.
    if (isSubmitting.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    } else {
        Text("提交", color = Color.White)
    }
}
