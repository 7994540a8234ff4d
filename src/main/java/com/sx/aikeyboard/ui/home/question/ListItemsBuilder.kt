/*
 * Packs four pieces of list-building and state-writing behaviour into one Function1 object, chosen
 * by caseIndex, so it can be passed or invoked where a receiver lambda is expected. Cases 0 and 1
 * treat the shared state as the selected stage index, and case 2 treats it as the chat message
 * list. Any other index writes the input string into the state. The caller must pair each
 * caseIndex with the matching input scope and state type.
 */
package com.sx.aikeyboard.ui.home.question

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

// 构建阶段列表、问题网格、消息列表的内容，或更新文本状态
class ListItemsBuilder(
    private val state: androidx.compose.runtime.MutableState<*>,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {
    /**
     * The casts follow caseIndex, so a wrong pairing of input or state throws ClassCastException
     * here.
     */
    override fun invoke(input: Any?) {
        when (caseIndex) {
            0 -> {
                val listScope = input as LazyListScope
                listScope.items(relationshipStages) { stage ->
                    QuestionStageItem(
                        stage = stage,
                        selectedStageIndex = state as androidx.compose.runtime.MutableState<Int>
                    )
                }
            }

            1 -> {
                // 问题网格列表
                val gridScope = input as LazyGridScope
                val currentStageIndex = state.value as Int
                // An index outside 0..4 throws IndexOutOfBoundsException, because
                // relationshipStages has five entries.
                val selectedStage = relationshipStages[currentStageIndex]
                val questionsForSelectedStage = questionsByStage[selectedStage.stageName] ?: emptyList()
                // Cells are created by count and each gets only its position, e.g. "追求中" yields a
                // single cell with index 0.
                gridScope.items(questionsForSelectedStage.size) { index ->
                    QuestionItemContent(
                        index = index,
                        selectedStageIndex = state as androidx.compose.runtime.MutableState<Int>
                    )
                }
            }

            2 -> {
                val listScope = input as LazyListScope
                val messages = state.value as List<ChatMessage>
                listScope.items(messages) { message ->
                    ChatMessageItem(message = message)
                }
            }

            else -> {
                state as androidx.compose.runtime.MutableState<String>
                // For example, invoke("abc") sets state.value to "abc".
                state.value = input as String
            }
        }
    }
}
