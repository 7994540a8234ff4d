/*
 * Fills one lazy grid cell with a QuestionCard, looking up the question at the given index within
 * the currently selected relationship stage.
 */
package com.sx.aikeyboard.ui.home.question

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun LazyGridItemScope.QuestionItemContent(
    index: Int,
    selectedStageIndex: MutableState<Int>
) {
    val it = index
    val selectedTabIndex = selectedStageIndex
        val question =
            questionsByStage[relationshipStages[selectedTabIndex.value].stageName]?.get(it)
        QuestionCard(question = question!!)
}
