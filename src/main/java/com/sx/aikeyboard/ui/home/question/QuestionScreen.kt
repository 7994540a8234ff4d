/*
 * Draws the relationship-advice home page: header artwork over a grey background, then a white
 * panel holding a row of stage tabs and a two-column grid of recommended questions. QuestionScreen
 * is the Voyager entry point and only calls QuestionScreenContent. One remembered index drives the
 * panel: a tab click writes it, which recolours the tabs and swaps the grid contents. The grid
 * looks up questionsByStage by the selected stage's stageName. relationshipStages and
 * questionsByStage are top-level constants that ListItemsBuilder and QuestionStageItem also read.
 * Those two keep the index in a MutableState handed to them instead.
 */
package com.sx.aikeyboard.ui.home.question

import aikeyboard.composeapp.generated.resources.Res
import aikeyboard.composeapp.generated.resources.question_background
import aikeyboard.composeapp.generated.resources.question_bubble
import aikeyboard.composeapp.generated.resources.question_human
import aikeyboard.composeapp.generated.resources.question_title
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.screen.Screen
import org.jetbrains.compose.resources.painterResource

/**
 * Holds no state of its own; the stage index lives inside QuestionScreenContent's remember.
 */
class QuestionScreen : Screen {
    @Composable
    override fun Content() {
        QuestionScreenContent()
    }
}

/**
 * 恋爱阶段列表
 */
val relationshipStages = listOf(
    RelationshipStage(true, "FIRST_MEET", "刚认识阶段的恋爱建议", "刚认识"),
    RelationshipStage(false, "PURSUING", "追求阶段的恋爱建议", "熟悉期"),
    RelationshipStage(false, "PURSUING", "追求阶段的恋爱建议", "追求中"),
    RelationshipStage(false, "DATING", "约会阶段的恋爱建议", "暧昧期"),
    RelationshipStage(false, "RELATIONSHIP", "恋爱阶段的建议", "热恋期"),
)

/**
 * 恋爱阶段推荐问题列表
 */
val questionsByStage = mapOf(
    "刚认识" to listOf(
        RecommendedQuestion(
            questionId = "q001",
            questionText = "她总是不回我消息怎么办？"
        ),
        RecommendedQuestion(
            questionId = "q002",
            questionText = "如何避免尴尬的约会？"
        )

    ),
    "熟悉期" to listOf(
        RecommendedQuestion(
            questionId = "q001",
            questionText = "她总是不回我消息怎么办？"
        ),
        RecommendedQuestion(
            questionId = "q002",
            questionText = "如何避免尴尬的约会？"
        ),
    ),
    "追求中" to listOf(
        RecommendedQuestion(
            questionId = "q001",
            questionText = "第一次见面该聊什么？"
        )
    ),
    "暧昧期" to listOf(
        RecommendedQuestion(
            questionId = "q001",
            questionText = "如何保持新鲜感？"
        )
    ),
    "热恋期" to listOf(
        RecommendedQuestion(
            questionId = "q001",
            questionText = "第二次见面该聊什么？"
        )
    )
)

/**
 * 问题卡片组件
 */
@Composable
fun QuestionCard(question: RecommendedQuestion) {
    // The clip comes after fillMaxWidth, so each card spans its whole grid cell and still has
    // rounded 12dp corners.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp)),
        color = Color.White
    ) {
        Text(
            text = question.questionText,
            modifier = Modifier.padding(12.dp),
            color = Color.Black,
            fontSize = 14.sp
        )
    }
}

/**
 * 提问界面
 */
@Composable
fun QuestionScreenContent() {
    // Starts at 0, the first stage "刚认识". Both the tab row and the grid read it, so one assignment
    // updates both.
    var selectedStageIndex by remember { mutableStateOf(0) }
    // No contentAlignment is given, so every child is placed from the top-start corner and
    // positioned only by its padding. Later children draw over earlier ones.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7))
    ) {

        // Crop scales the artwork to fill the full width and cuts off any overflow.
        Image(
            painter = painterResource(Res.drawable.question_background),
            contentDescription = "background",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )

        // The bubble sits at 116/66 and the text at 118/68, so the text starts 2dp inside the
        // bubble's corner.
        Image(
            painter = painterResource(Res.drawable.question_bubble),
            contentDescription = "tmp",
            modifier = Modifier
                .padding(start = 116.dp, top = 66.dp)
        )

        Text(
            modifier = Modifier
                .padding(start = 118.dp, top = 68.dp),
            text = "你有什么恋爱中的难题，可以跟我聊聊！",
            color = Color.Black,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
        //点我咨询按钮
        Box(
            modifier = Modifier
                .padding(start = 126.dp, top = 126.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFFFE7E1D))
        ) {
            // The 16dp horizontal and 8dp vertical padding set the size of the orange rounded box
            // around the label.
            Text(
                text = "点我咨询 ▸",
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                color = Color.White,
                fontSize = 14.sp
            )
        }

        // 主内容区域
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 178.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A full-width Box is used so that Center alignment puts the title image in the middle
            // of the panel.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(Res.drawable.question_title),
                    contentDescription = "tmp",
                )
            }

            // 恋爱阶段选择
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // indexOf uses data-class equality. Every entry has a different stageName, so each
                // tab finds its own position, e.g. "追求中" maps to 2.
                items(relationshipStages) { stage ->
                    RelationshipStageTab(
                        stage = stage,
                        isSelected = selectedStageIndex == relationshipStages.indexOf(stage),
                        onClick = { selectedStageIndex = relationshipStages.indexOf(stage) }
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // 推荐问题网格
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Reading the index inside the grid's content lambda makes the grid rebuild its
                // items whenever the index changes.
                val selectedStage = relationshipStages[selectedStageIndex]

                // The lookup uses stageName, not stage, because "PURSUING" is shared by "熟悉期" and
                // "追求中". A name with no entry gives an empty grid.
                val questions = questionsByStage[selectedStage.stageName] ?: emptyList()

                // With two fixed columns, index 0 ("刚认识", two questions) fills one row, and index
                // 2 fills only the left cell.
                items(questions) { question ->
                    QuestionCard(question = question)
                }
            }
        }

        // Declared last so the figure draws on top of the white panel's rounded top edge.
        Image(
            modifier = Modifier.padding(start = 16.dp, top = 66.dp),
            painter = painterResource(Res.drawable.question_human),
            contentDescription = "human",
        )
    }
}

/**
 * 恋爱阶段标签组件
 */
@Composable
fun RelationshipStageTab(
    stage: RelationshipStage,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Clipping before clickable keeps the press ripple inside the 20dp rounded shape.
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .clickable(onClick = onClick),
        color = if (isSelected) Color(0xFFFE7E1D) else Color.White
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Colours invert with selection: white text on orange when selected, black on white
            // otherwise.
            Text(
                text = stage.stageName,
                color = if (isSelected) Color.White else Color.Black,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * One tab of the stage row; a click selects its stage.
 */
@Composable
fun QuestionStageItem(stage: RelationshipStage, selectedStageIndex: MutableState<Int>) {
    // Writing .value on the passed MutableState notifies every composable reading it, just as the
    // local delegate does in QuestionScreenContent.
    RelationshipStageTab(
        stage = stage,
        isSelected = selectedStageIndex.value == relationshipStages.indexOf(stage),
        onClick = { selectedStageIndex.value = relationshipStages.indexOf(stage) }
    )
}
