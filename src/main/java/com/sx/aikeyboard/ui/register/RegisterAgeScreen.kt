/*
 * Shows the age step of sign-up, or passes it by when a user is already stored. RegisterAgeScreen
 * reads UserUseCase from Koin and checks the stored user and the saveRequested flag. It either
 * pushes KeyboardActivationScreen from an effect or renders RegisterAgeScreenContent. The content
 * keeps the picked age in local Compose state and hands each change to UserUseCase right away, so
 * the choice is held there before any button is pressed. Back pops the navigator, while skip and
 * next go through two Navigator extensions that build a NavigationAction with the mode 0 or 1.
 */
package com.sx.aikeyboard.ui.register

import aikeyboard.composeapp.generated.resources.backIcon
import aikeyboard.composeapp.generated.resources.backgroundImage
import aikeyboard.composeapp.generated.resources.nothingBottomIcon
import aikeyboard.composeapp.generated.resources.nothingIcon
import aikeyboard.composeapp.generated.resources.nothingSmallIcon
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.actions.NavigationAction
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.sx.aikeyboard.ui.guide.KeyboardActivationScreen
import com.sx.aikeyboard.widget.AgeWheelPicker
import com.sx.multiplatform.domain.usecase.UserUseCase
import org.jetbrains.compose.resources.painterResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterAgeScreen : Screen, KoinComponent {
    @Composable
    override fun Content() {
        // The `by inject()` delegate resolves the instance lazily, on the first read of
        // userUseCase in the next statement.
        val userUseCase: UserUseCase by inject()
        // currentOrThrow throws if this Content is composed outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow

        // 已有用户且未请求保存时，直接进入键盘激活引导；否则显示年龄注册页。
        val currentUser = userUseCase.userRepository.getUser()
        // The else branch runs when no user is stored, or when a user exists but saveRequested is
        // true.
        if (currentUser != null && !userUseCase.saveRequested) {
            // Keyed on Unit, the push runs once each time this branch enters composition, not on
            // every recomposition. A bare push in the composable body would push again on each
            // recomposition.
            LaunchedEffect(Unit) {
                navigator.push(KeyboardActivationScreen())
            }
        } else {
            RegisterAgeScreenContent(userUseCase)
        }
    }
}

// 注册--年龄填写
@Composable
fun RegisterAgeScreenContent(userUseCase: UserUseCase) {
    // This is the same Navigator as the one in RegisterAgeScreen.Content, read here so the
    // extension functions below can be called on it.
    val navigator = LocalNavigator.currentOrThrow
    // Box draws its children in declaration order, each later child on top of the earlier ones.
    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // 返回按钮
        Box(modifier = Modifier.fillMaxWidth(), Alignment.TopStart) {
            // Passing indication = null with this remembered source makes the tap area react
            // without a ripple. The skip button below uses the same pattern.
            val interactionSource = remember { MutableInteractionSource() }
            Image(
                painter = painterResource(backIcon()), contentDescription = "back",
                modifier = Modifier
                    .padding(12.dp)
                    .padding(top = 52.dp)
                    .clickable(interactionSource = interactionSource, indication = null, onClick = { navigator.pop() })
            )
        }
        // 跳过按钮
        Box(modifier = Modifier.fillMaxWidth(), Alignment.TopEnd) {
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                text = "跳过",
                modifier = Modifier
                    .padding(12.dp)
                    .padding(top = 52.dp)
                    .clickable(interactionSource = interactionSource, indication = null, onClick = { navigator.toMain(userUseCase) }),
                fontSize = 16.sp,
                color = Color(0x4D3C3C43),
            )
        }
        // 背景
        Image(
            painter = painterResource(backgroundImage()),
            contentDescription = "background",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        // 小标
        Image(
            painter = painterResource(nothingIcon),
            contentDescription = "nothing",
            modifier = Modifier.offset(22.dp, 100.dp),

            )
        // offset moves the drawn content down 110dp but keeps the measured size at full screen.
        // The column's lower 110dp therefore extends past the bottom edge of the Box.
        Column(
            modifier = Modifier.fillMaxSize().offset(y = 110.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // fillMaxWidth keeps the full width, and the x offset shifts the whole row 22dp to the
            // right, lining it up with the subtitle below and the icon above.
            Row(modifier = Modifier.fillMaxWidth().offset(x = 22.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Text(
                    text = "选个年龄吧～",
                    fontSize = 33.sp,
                    color = Color(0xFF1C1C1E),
                    fontWeight = FontWeight.Bold,
                )
                Image(
                    painter = painterResource(nothingSmallIcon),
                    contentDescription = "nothing",
                    modifier = Modifier.offset(x = 2.dp, y = (-10).dp),
                )
            }
            Text(
                text = "我想更懂你的聊天节奏",
                fontSize = 16.sp,
                color = Color(0xFF6A6169),
                modifier = Modifier.offset(x = 22.dp),
            )
            Spacer(modifier = Modifier.height(120.dp))
            // remember reads defaultAge only on first composition, so later changes to defaultAge
            // do not reach the picker. The state survives recomposition but not a configuration
            // change, because it is not rememberSaveable.
            val currentAge = remember {
                mutableStateOf(userUseCase.defaultAge)
            }
            // 年龄选择器
            AgeWheelPicker(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                currentAge.value,
                { age ->
                    currentAge.value = age
                    // Every picker change stores the picked age; the saved age is whatever was
                    // last picked before leaving.
                    userUseCase.setAgeRange(age)
                },
            )
            Spacer(modifier = Modifier.height(123.dp))
            // The Next button calls confirmToMain, which uses mode 1. Skip calls toMain, which
            // uses mode 0. The ages already sent to setAgeRange stay in UserUseCase either way.
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // 下一步
                Button(
                    onClick = { navigator.confirmToMain(userUseCase) },
                    modifier = Modifier.fillMaxWidth().height(58.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
                    content = {
                        Text(text = "下一步", fontSize = 18.sp, color = Color.White, fontWeight = FontWeight.Bold)
                    }
                )
            }
            // 底部icon
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 64.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(nothingBottomIcon),
                    contentDescription = "nothing",
                )
            }
        }
    }
}

/** Skip: the default user (age 30) is saved, then the activation guide opens. */
fun Navigator.toMain(userUseCase: UserUseCase) {
    // A new NavigationAction is built on each tap, bound to this navigator, and invoked at once.
    // Nothing keeps a reference to it afterwards.
    NavigationAction(userUseCase, this, 0).invoke()
}

/** Next: the user with the picked age is saved, then the activation guide opens. */
fun Navigator.confirmToMain(userUseCase: UserUseCase) {
    // This differs from toMain only in the mode argument, 1 instead of 0.
    NavigationAction(userUseCase, this, 1).invoke()
}
