/*
 * Draws the consent screen. A cropped background image and an overlay picture fill the top, a bold
 * headline sits near the top, and a 470 dp white sheet with rounded upper corners holds the
 * consent text and two actions. The consent paragraph is an annotated string in which the two
 * bracketed titles carry string annotations. When a title is tapped, the ClickableText callback
 * maps the character offset back to its annotation and passes the stored address to openUrl. The
 * black button calls AppCompliance.agree() and then pushes RegisterGenderScreen on the Voyager
 * navigator.
 */
package com.sx.aikeyboard.ui

import aikeyboard.composeapp.generated.resources.Res
import aikeyboard.composeapp.generated.resources.img
import aikeyboard.composeapp.generated.resources.start_bg
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.sx.aikeyboard.ui.register.RegisterGenderScreen
import com.sx.android.base.AppCompliance
import org.jetbrains.compose.resources.painterResource

/**
 * These addresses are stored as annotation items on the two linked titles and are read back in the
 * click handler when a title is tapped.
 */
private val privacyPolicyUrl: String = "http://static.example/xieyi/privacy.html"
private val userAgreementUrl: String = "http://static.example/xieyi/agreement.html"

@Composable
fun WelcomeScreenContent() {
    // currentOrThrow throws when this composable runs outside a Voyager Navigator, so it has to be
    // hosted by a Screen such as WelcomeScreen.
    val navigator = LocalNavigator.currentOrThrow
    Box(modifier = Modifier.fillMaxSize()) {
        // Box children are stacked in declaration order, so this cropped background is drawn first
        // and each later child is drawn over it.
        Image(
            painter = painterResource(Res.drawable.start_bg),
            modifier = Modifier.fillMaxWidth(),
            contentDescription = "background",
            contentScale = ContentScale.Crop
        )

        Image(
            painter = painterResource(Res.drawable.img),
            modifier = Modifier.fillMaxWidth(),
            contentDescription = "background",
            contentScale = ContentScale.Inside
        )

        Text(
            text = "欢迎来到恋爱帮帮键盘",
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            color = Color.Black,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 85.dp)
        )

        // This sheet is aligned to the bottom at a fixed 470 dp, so on short screens it covers
        // part of the images and headline drawn earlier in the same Box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(470.dp)
                .align(Alignment.BottomCenter)
        ) {
            // This empty box only paints the white panel with rounded top corners; the Column
            // after it draws the text and buttons on top of it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(
                        RoundedCornerShape(
                            topStart = 40.dp,
                            topEnd = 40.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .background(Color.White)
            )

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each link is wrapped in two pushes, an annotation and then a style, and each
                // push is closed by its own pop, so the annotation range covers exactly the
                // bracketed title.
                val annotatedText = buildAnnotatedString {
                    // 第一段文本
                    append("恋爱帮帮在提供多样化输入功能的同时，非常重视你的个人信息和隐私保护。")

                    // "《用户协议》" 蓝色显示
                    pushStringAnnotation(tag = "USER_AGREEMENT", annotation = userAgreementUrl)
                    pushStyle(
                        style = SpanStyle(
                            color = Color.Blue,
                        )
                    )
                    append("《用户协议》")
                    pop()  // 结束样式，恢复默认样式
                    // This pop closes the USER_AGREEMENT annotation; without it, the text appended
                    // afterwards would carry that tag too and taps on it would open the agreement.
                    pop()

                    // 连接词
                    append("和")

                    // "《隐私政策》" 蓝色显示
                    pushStringAnnotation(tag = "PRIVACY_POLICY", annotation = privacyPolicyUrl)
                    pushStyle(
                        style = SpanStyle(
                            color = Color.Blue,
                        )
                    )
                    append("《隐私政策》")
                    pop()  // 结束样式，恢复默认样式
                    // This pop ends the PRIVACY_POLICY range, so the trailing sentences carry no
                    // annotation and tapping them finds nothing.
                    pop()

                    // 最后部分文本
                    append("介绍了恋爱帮帮为你提供的服务内容及个人信息处理情况。")

                    // 换行部分
                    append("\n\n")

                    // 最终部分文本
                    append("你同意以上所有协议后，恋爱帮帮将为你提供服务～。")
                }

                // onClick receives the character offset of the tap, and
                // getStringAnnotations(offset, offset) returns the annotations whose range covers
                // it. A tap inside 《用户协议》 yields the USER_AGREEMENT entry, while a tap on plain
                // text yields an empty list, so firstOrNull returns null and the let block is
                // skipped.
                ClickableText(
                    text = annotatedText,
                    style = TextStyle(
                        color = Color(0xFF48484A),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Start
                    ),
                    modifier = Modifier
                        .padding(
                            horizontal = 42.dp, vertical = 32.dp
                        ),
                    onClick = { offset ->
                        // 查找点击位置的注解
                        annotatedText.getStringAnnotations(offset, offset)
                            .firstOrNull()?.let { annotation ->
                                if (annotation.tag == "USER_AGREEMENT") {
                                    // 跳转用户协议页面
                                    openUrl(annotation.item)
                                } else if (annotation.tag == "PRIVACY_POLICY") {
                                    // 跳转隐私政策页面
                                    openUrl(annotation.item)
                                }
                            }
                    }
                )

                Spacer(Modifier.height(80.dp))
                Box(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
                ) {
                    var isEnabled = remember { mutableStateOf(false) }
                    // Agreeing calls AppCompliance.agree() before pushing the registration screen,
                    // so that call has already run when RegisterGenderScreen appears.
                    Button(
                        onClick = {
                            AppCompliance.agree()
                            navigator.push(RegisterGenderScreen())
                        },
                        modifier = Modifier.fillMaxWidth().height(58.dp),
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Black,
                        ),
                    ){
                        Text(
                            "实时预约(${if (isEnabled.value) 1 else 1})",
                            style = MaterialTheme.typography.bodyLarge.copy(
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp
                            )
                        )
                    }
                }

                Spacer(Modifier.height(12.dp))
                // The interaction source is remembered so the same instance survives
                // recomposition; with indication = null, pressing the text shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Text(
                    text = "不同意", fontSize = 14.sp, color = Color.Gray,
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {

                        })
                )
            }
        }
    }
}
