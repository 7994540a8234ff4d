/*
 * Draws one row of the age wheel's lazy list. The row's index minus two picks the value to show.
 * The row whose index equals the first visible index plus centerItemOffset is coloured as the
 * selection. The class takes the item lambda's raw shape (scope, index, composer, changed), and
 * invoke forwards to the composable held in content.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sx.aikeyboard.widget.centerItemOffset

/**
 * One row of the age wheel's padded list (MultiActionFunction): two empty rows before and after
 * the values let the first and last value reach the centre row, whose value is highlighted.
 */
class ListItemContent(
    private val list: List<*>,
    private val state: LazyListState,
    private val isAtInitialAge: State<*>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Index 0 and 1 give getOrNull(-2) and getOrNull(-1), which are null, so those rows stay
     * empty; index 2 shows list[0]; indexes past the end are also null.
     */
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val value = list.getOrNull(index - 2)
        @Suppress("UNCHECKED_CAST")
        val centre = state.firstVisibleItemIndex + centerItemOffset(isAtInitialAge as State<Boolean>)
        Box(Modifier.height(50.dp)) {
            // Empty rows keep the 50dp height so the real values still line up with the centre
            // row.
            if (value != null) {
                Text(
                    text = value.toString(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = if (index == centre) Color(0xff3869f6) else MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }

    /**
     * The caller's composer and changed flags pass straight through, so content runs inside the
     * caller's composition.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        (content as (LazyItemScope, Int, Composer, Int) -> Unit)(scope, index, composer, changed)
}
