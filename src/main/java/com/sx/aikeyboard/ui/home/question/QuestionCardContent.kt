/*
 * Renders one recommended question as a small vertical card: the question's icon, loaded from its
 * URL, sits centered above its text, and both are stacked from the top inside 12 dp of padding.
 */
package com.sx.aikeyboard.ui.home.question

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seiko.imageloader.rememberImagePainter

@Composable
fun QuestionCardContent(
    question: RecommendedQuestion
) {
    Column(
        modifier = Modifier
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The painter loads question.iconUrl through the image loader and is remembered across
        // recompositions. With no content description, accessibility services skip the icon, which
        // is clipped to a 40 dp square with 8 dp corners.
        Image(
            rememberImagePainter(question.iconUrl),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Longer questions are cut off after two centered lines.
        Text(
            question.questionText,
            color = Color.Black,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}
