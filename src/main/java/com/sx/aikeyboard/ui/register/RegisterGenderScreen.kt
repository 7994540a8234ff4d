/*
 * Renders the gender step of registration as a Voyager screen. The screen takes a UserUseCase from
 * Koin and hands it to RegisterGenderScreenContent, which holds the picked gender in a Compose
 * state seeded from that use case. Tapping either gender column passes that state to
 * GenderSelectAction with 0 or 1. The images, label colours and next button all read the same
 * state to show which option is selected. The skip link builds its handler through
 * NavigationAction with code 2, and the next button builds its handler through
 * NavigationActionLambda with the navigator and the gender state.
 */
package com.sx.aikeyboard.ui.register

import aikeyboard.composeapp.generated.resources.Res
import aikeyboard.composeapp.generated.resources.gender_female_selected
import aikeyboard.composeapp.generated.resources.gender_female_unselected
import aikeyboard.composeapp.generated.resources.gender_male_selected
import aikeyboard.composeapp.generated.resources.gender_male_unselected
import aikeyboard.composeapp.generated.resources.register_gender_bg
import aikeyboard.composeapp.generated.resources.register_gender_bottom_deco
import aikeyboard.composeapp.generated.resources.register_gender_title_deco
import aikeyboard.composeapp.generated.resources.register_gender_top_deco
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.MutableState
import app.ui.actions.GenderSelectAction
import app.ui.actions.NavigationAction
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.sx.multiplatform.domain.usecase.UserUseCase
import org.jetbrains.compose.resources.painterResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.screen.lambda.NavigationActionLambda

/**
 * 注册--性别选择
 */
class RegisterGenderScreen : Screen, KoinComponent {
    /**
     * Voyager calls this to draw the screen; it only resolves the use case and delegates the whole
     * layout.
     */
    @Composable
    override fun Content() {
        // by inject() gives a lazy Koin lookup, so the UserUseCase is fetched when the next line
        // first reads it.
        val userUseCase: UserUseCase by inject()
        RegisterGenderScreenContent(userUseCase)
    }
}

/**
 * The next button's label; it turns white once a gender is picked.
 */
@Composable
fun GenderButtonLabel(gender: MutableState<String>) {
    // Reading gender.value here subscribes this composable to the state, so the label recolours
    // itself when a selection is written, without the caller passing anything new.
    Text(
        text = "下一步",
        fontSize = 18.sp,
        color = if (gender.value.isNotEmpty()) Color.White else Color(0xFFC7C7CC),
        fontWeight = FontWeight.Bold
    )
}

/**
 * Lays out the skip link, decorations, two gender choices and the next button inside one white
 * Box, where later children are drawn above earlier ones.
 */
@Composable
fun RegisterGenderScreenContent(userUseCase: UserUseCase){
    // currentOrThrow throws if no Voyager Navigator is provided above this composable, so this
    // content must run inside one.
    val navigator = LocalNavigator.currentOrThrow
    // Seeded once from userUseCase.gender because remember has no keys; after that, only writes to
    // this state change what the screen shows. An empty string means no choice, while "male" and
    // "female" mark the two options.
    val gender = remember { mutableStateOf(userUseCase.gender) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    )
    {
        // 顶部跳过
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
            Text(
                text = "跳过",
                modifier = Modifier.padding(12.dp).padding(top = 52.dp).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(userUseCase,navigator) {
                                // The remember block's result is used as onClick, so
                                // NavigationAction is called to build the handler and rebuilt only
                                // when userUseCase or navigator changes, not on every tap;
                                // indication = null above removes the press ripple.
                                NavigationAction(userUseCase,navigator,2)
                })
                ,
                color = Color(0x4D3C3C43),
                fontSize = 16.sp,
            )
        }


        // ContentScale.Crop fills the full width and crops any overflow instead of leaving empty
        // bands.
        Image(
            painter = painterResource(Res.drawable.register_gender_bg),
            contentDescription = "background",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(Res.drawable.register_gender_top_deco),
            contentDescription = "nothing",
            modifier = Modifier.offset(22.dp,100.dp)
        )

            // The offset places the column's top edge 110dp down; with fillMaxSize it then extends
            // the same distance past the bottom of the Box.
            Column(modifier = Modifier.fillMaxSize().offset(y=110.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(modifier = Modifier.fillMaxWidth().offset(22.dp), horizontalArrangement = Arrangement.Start,verticalAlignment =   Alignment.Top) {

                    Text(text = "Hi～哪一个是你？", modifier = Modifier,
                        color = Color(0xff1C1C1E),
                        fontSize = 33.sp,

                        fontWeight = FontWeight.Bold,

                        )
                    // The negative y offset lifts the title decoration 10dp so it sits against the
                    // top of the headline.
                    Image(painter = painterResource(Res.drawable.register_gender_title_deco), contentDescription = "nothing", modifier = Modifier.offset(2.dp,-10.dp))
                }
                Text(text = "先说你是谁，我教你怎么从 “你好” 聊到 “我想你” ", modifier = Modifier.offset(22.dp),
                    color = Color(0xff6A6169),
                    fontSize = 16.sp,
                )
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 50.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Tapping the male column runs the handler built by GenderSelectAction with
                    // index 0. remember keeps that handler until userUseCase changes, and the
                    // gender state object it captured stays the same across recompositions.
                    Column( modifier = Modifier.clickable (interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember(userUseCase) { GenderSelectAction(userUseCase,gender,0)
                        }),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) { //男生
                        // Selection is shown by comparing against "male", so any other value,
                        // including empty, shows the unselected image and the grey label.
                        Image(painter = painterResource(if (gender.value.equals("male")) Res.drawable.gender_male_selected else Res.drawable.gender_male_unselected), contentDescription = "male", modifier = Modifier.size(120.dp))
                        Text(text =  "我是男生",
                            color = if (gender.value.equals("male")) Color(0xFF2C2C2E) else Color(0xFFC7C7CC),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium
                        )

                    }
                    // Same pattern as the male option but with index 1, spaced 36dp below it.
                    Column(modifier = Modifier.padding(top = 36.dp).clickable (interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember(userUseCase) { GenderSelectAction(userUseCase,gender,1)
                        }),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) { //女生
                        // Only the exact value "female" picks the selected artwork and the dark
                        // label colour.
                        Image(painter = painterResource(if (gender.value.equals("female")) Res.drawable.gender_female_selected else Res.drawable.gender_female_unselected),  contentDescription = "female", modifier = Modifier.size(120.dp))
                        Text(text = "我是女生",
                            color = if (gender.value.equals("female")) Color(0xFF2C2C2E) else Color(0xFFC7C7CC),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium
                        )

                    }

                    }

                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 110.dp), contentAlignment = Alignment.TopStart) {

                    // NavigationActionLambda receives the state object rather than its value, so
                    // the handler can read the gender at tap time even though it is only rebuilt
                    // when navigator changes. The button keeps the default enabled setting; only
                    // its container colour switches between black for a non-empty gender and
                    // 0xFFF8F8F9 otherwise.
                    Button (onClick = remember(navigator){
                        NavigationActionLambda(navigator,gender)
                    },
                        modifier = Modifier.fillMaxWidth().height(58.dp),
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if(gender.value.isNotEmpty()) Color.Black else Color(0xFFF8F8F9),
                        ),
                        content = {  GenderButtonLabel(gender) },
                    )
                }

                // Centres the bottom decoration across the full width, 64dp below the button area.
                Box (modifier = Modifier.fillMaxWidth().padding(top = 64.dp), contentAlignment = Alignment.Center) {
                    Image(painter = painterResource(Res.drawable.register_gender_bottom_deco), contentDescription = "female", modifier = Modifier)
                }

            }

    }


}
