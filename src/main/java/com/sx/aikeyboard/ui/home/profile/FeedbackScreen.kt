/*
 * A Voyager screen that shows a feedback form: a title bar with a back icon, a prompt, a 200dp
 * text field and a submit button. Two remembered states tie the parts together. The text state
 * feeds the field and decides whether the button is enabled. The isSubmitting state is passed both
 * to the button's click handler and to SubmitButtonContent. The back and submit handlers are built
 * once per navigator through remember, so recomposition does not create new instances.
 */
package com.sx.aikeyboard.ui.home.profile

import aikeyboard.composeapp.generated.resources.Res
import aikeyboard.composeapp.generated.resources.ic_back
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.SubmitButtonContent
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.sx.aikeyboard.ui.home.question.ListItemsBuilder
import guideui.NavigatorPopAction
import org.jetbrains.compose.resources.painterResource
import ui.screen.lambda.NavigationActionLambda

class FeedbackScreen : Screen {

    @Composable
    override fun Content() {
        // 初始化变量
        val text = remember { mutableStateOf("") }
        // currentOrThrow throws if no Voyager navigator is provided above this screen in the
        // composition.
        val navigator = LocalNavigator.currentOrThrow
        // Starts as false and is shared by reference, so the submit handler and
        // SubmitButtonContent read and write the same state object.
        val isSubmitting = remember { mutableStateOf(false) }

        // Keyed on navigator, so the pop action is rebuilt only when the navigator instance
        // changes; the 2 is passed through unchanged.
        val onBackClick = remember(navigator) {
            NavigatorPopAction(navigator, 2)
        }

        // Stacks title bar, prompt, field and button vertically on a full-screen light grey
        // background.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF7F7F7))
        ) {
            // 标题栏布局
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 42.dp)
                    .padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // indication = null removes the ripple, and the remembered
                // MutableInteractionSource keeps the same source across recompositions.
                Icon(
                    painter = painterResource(Res.drawable.ic_back),
                    contentDescription = "返回",
                    modifier = Modifier
                        .padding(start = 7.dp)
                        .clickable(
                            remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onBackClick
                        )
                )
                Text("意见反馈", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                // An empty 44dp box on the right, so SpaceBetween places the title between the
                // icon and this box rather than at the row's end.
                Box(modifier = Modifier.size(44.dp))
            }

            Text(
                text = "有什么建议反馈可以在这里和我们说，我们会认真阅读你的反馈",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color(0xFF636366),
                fontSize = 16.sp
            )

            Spacer(Modifier.height(20.dp))

            // The field only displays text.value; edits go through the handler remembered once (no
            // keys) from the text state and 5, not through a direct assignment here.
            TextField(
                value = text.value,
                onValueChange = remember { ListItemsBuilder(text, 5) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color.White),
                placeholder = { Text("请输入反馈内容") },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
            )

            // The click handler is remembered per navigator with isSubmitting and 1. The button
            // stays disabled, with the grey disabled color, while the text is blank. For example,
            // "" or "   " keeps it disabled, and "a" enables it.
            Button(
                onClick = remember(navigator) { NavigationActionLambda(isSubmitting, navigator, 1) },
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF140E0E),
                    disabledContainerColor = Color(0xFFBDBDBD)
                ),
                shape = RoundedCornerShape(20.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 92.dp, start = 100.dp, end = 100.dp)
                    .height(60.dp),
                enabled = !text.value.isBlank(),
            ) {
                // The button's inner content is rendered from the shared isSubmitting state rather
                // than from fixed text.
                SubmitButtonContent(isSubmitting)
            }
        }
    }
}
