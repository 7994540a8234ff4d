/*
 * Compose wheel that picks an age from 18 to 75. A snapping LazyColumn scrolls over a fixed
 * rounded band, and the item getSelectedIndex reports is drawn blue. When scrolling stops, that
 * age goes to onAgeSelected, with rendering and the settle effect reading the same listState.
 */
package com.sx.aikeyboard.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AgeWheelPicker(
    modifier: Modifier,
    age: Int,
    onAgeSelected: (Int) -> Unit
) {
    val ages = (18..75).toList()
    // The list opens with age as its first visible item, so for example 30 opens at index 12.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = ages.indexOf(age))
    // Whether the list still rests on the age it was opened with
    val isAtInitialAge = remember {
        // Without remember keys this keeps comparing against the first age passed in, and
        // derivedStateOf recomputes only when firstVisibleItemIndex changes.
        derivedStateOf { listState.firstVisibleItemIndex == ages.indexOf(age) }
    }

    Box(modifier) {
        // Drawn first, so it sits behind the numbers, centered at 60dp tall within the 250dp list.
        Box(
            Modifier
                .fillMaxWidth()
                .height(60.dp)
                .background(
                    color = Color(0x14807474),
                    shape = RoundedCornerShape(12.dp)
                )
                .align(Alignment.Center)
        )

        LazyColumn(
            modifier = Modifier.fillMaxWidth().height(250.dp),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
        ) {
            itemsIndexed(ages) { index, item ->
                Text(
                    text = item.toString(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = if (index == getSelectedIndex(ages, listState, isAtInitialAge)) Color(0xff3869f6)
                    else MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
    // Keyed on listState so one collector runs. snapshotFlow also emits the starting false, so
    // onAgeSelected fires once at first composition with the opening age, then after every scroll
    // ends.
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }
            .collect {
                if (!it) {
                    val selectedIndex = getSelectedIndex(ages, listState, isAtInitialAge)
                    // selectedIndex is already coerced into ages.indices, so this lookup stays in
                    // range.
                    onAgeSelected(ages[selectedIndex])
                }
            }
    }
}

fun centerItemOffset(isAtInitialAge: State<Boolean>): Int {
    // Gives 2 while the list rests on its opening age and 3 after it moves.
    return if (isAtInitialAge.value) 2 else 3
}

private fun getSelectedIndex(ages: List<Int>, listState: LazyListState, isAtInitialAge: State<Boolean>): Int {
    // The item reported is the first visible one, before and after the list moves. For example,
    // opened at 30 (index 12), it reports index 12; once index 15 is first visible, it reports
    // index 15, which is age 33. coerceIn keeps the result within 0..57.
    return listState.firstVisibleItemIndex.coerceIn(ages.indices)
}
