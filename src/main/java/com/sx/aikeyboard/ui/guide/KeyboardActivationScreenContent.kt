/*
 * Draws the keyboard activation guide and points its one button at whichever system step the user
 * still lacks. The composable stacks several layers in one Box: a background, an optional back
 * arrow, the headline texts, a step image and the button. It reads two flags but never writes
 * them. activationButtonAction reads the same flags at click time. It opens the input method
 * settings first, and once the keyboard is enabled it opens the input method picker instead.
 */
package com.sx.aikeyboard.ui.guide

import aikeyboard.composeapp.generated.resources.Res
import aikeyboard.composeapp.generated.resources.activation_step_enable
import aikeyboard.composeapp.generated.resources.activation_step_select
import aikeyboard.composeapp.generated.resources.guide_background
import aikeyboard.composeapp.generated.resources.ic_back
import android.content.Intent
import android.provider.Settings
import com.sx.aikeyboard.utils.InputMethodUtil
import com.sx.android.base.AppContext
import com.tencent.bugly.crashreport.CrashReport
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.sx.multiplatform.domain.usecase.UserUseCase
import guideui.ActivationButtonContent
import org.jetbrains.compose.resources.painterResource

/**
 * The flags are only read here, so when their owner changes them, recomposition swaps the step
 * image and the button content.
 */
@Composable
fun KeyboardActivationScreenContent(
    userUseCase: UserUseCase,
    isKeyboardEnabled: MutableState<Boolean>,
    keyboardSelected: MutableState<Boolean>,
) {
    // Children of this Box are drawn in declaration order, so later ones paint over earlier ones
    // at the top-start corner unless they set their own alignment or offset.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // Throws if no Voyager Navigator is provided above this composable; the back arrow needs
        // it to pop the stack.
        val navigator = LocalNavigator.currentOrThrow

        // Drawn first, so the back button and the texts lie over it.
        Image(
            painter = painterResource(Res.drawable.guide_background),
            contentDescription = "background",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )

        // The back arrow only appears when saveRequested is true; otherwise the screen offers no
        // in-screen way back.
        if(userUseCase.saveRequested){
            /*返回按钮*/
            Box(
                modifier= Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {

                // A null indication removes the ripple, and the remembered interaction source
                // survives recomposition. The 12dp and 52dp paddings add up, placing the arrow
                // 64dp below the top edge.
                Image(
                    painter = painterResource(Res.drawable.ic_back),
                    contentDescription = "back",
                    modifier = Modifier
                        .padding(12.dp)
                        .padding(top = 52.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { navigator.pop() }
                )
            }
        }





        // offset shifts drawing only, not the measured size, so the texts start 110dp down while
        // the Column still fills the Box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .offset( y = 110.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = "开启键盘，聊天不慌",
                color = Color(0xFF1C1C1E),
                fontSize = 33.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
            Text(
                text = "从此Ai帮你想台词，再也不怕冷场啦～",
                color = Color(0xFF6A6169),
                fontSize = 16.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp),
                textAlign = TextAlign.Center
            )

        }

        // Shows activation_step_enable until isKeyboardEnabled becomes true, then
        // activation_step_select, drawn 220dp down.
        Image(
            painter = painterResource(if(!isKeyboardEnabled.value) Res.drawable.activation_step_enable else Res.drawable.activation_step_select),
            contentDescription = "background",
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = 220.dp),
            contentScale = ContentScale.Inside
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 100.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Keying remember on the two state objects keeps one lambda across recompositions. The
            // action reads .value only when clicked, so it still sees the current flags.
            Button(
                onClick = remember(isKeyboardEnabled, keyboardSelected) { { activationButtonAction(isKeyboardEnabled, keyboardSelected) } },
                modifier = Modifier
                    .width(200.dp)
                    .height(58.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Black)
            ) {
                ActivationButtonContent(isKeyboardEnabled)
            }
        }
    }
}

/**
 * The activation button's action, from the keyboard's enabled and selected flags.
 */
fun activationButtonAction(isEnabled: MutableState<Boolean>, isSelected: MutableState<Boolean>) {
                // Not enabled opens the settings; enabled but not selected opens the picker; both
                // true does nothing.
                if (!isEnabled.value) {
                    try {
                        InputMethodUtil.serviceName.apply {
                            // The application context is not an Activity, so Android requires
                            // FLAG_ACTIVITY_NEW_TASK to start the settings screen from it.
                            AppContext.getContext()
                                .startActivity(
                                    Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                        }
                    } catch (t: Throwable) {
                        // A launch failure is reported to Bugly and swallowed, so the click then
                        // has no visible effect.
                        CrashReport.postCatchedException(t)
                    }
                }else{
                    if (!isSelected.value ) {
                        try {
                            // Opens the system chooser where the user can make this keyboard the
                            // current one.
                            InputMethodUtil.showInputMethodPicker()
                        } catch (t: Throwable) {
                            CrashReport.postCatchedException(t)
                        }
                    }
                }
}
