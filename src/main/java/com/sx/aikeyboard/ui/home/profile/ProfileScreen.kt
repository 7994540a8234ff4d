/*
 * Builds the profile tab as a Voyager screen: a decorated header, two white rounded groups of
 * tappable rows, a clear-cache confirmation dialog and a centred spinner. Rows either push
 * FeedbackScreen or AboutScreen onto the parent navigator, call ResourceSupplier.navigateToPage
 * with a fixed integer, or open the dialog. Two remembered boolean holders, showClearCacheDialog
 * and loading, are shared between the layout and the dialog buttons. The screen only reads loading
 * and hands it, with the coroutine scope and the injected ChatRepository, to ConfirmButtonLambda.
 */
package com.sx.aikeyboard.ui.home.profile

import aikeyboard.composeapp.generated.resources.Res
import aikeyboard.composeapp.generated.resources.my_clause_title
import aikeyboard.composeapp.generated.resources.my_mine_image
import aikeyboard.composeapp.generated.resources.right_arrow
import aikeyboard.composeapp.generated.resources.screen_profile_page_top_bg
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.sx.multiplatform.data.repository.ChatRepository
import app.profile.ConfirmButtonLambda
import app.profile.DismissButtonLambda
import resources.ResourceSupplier
import org.jetbrains.compose.resources.painterResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implementing KoinComponent is what makes the inject() call inside Content resolve from Koin.
 */
class ProfileScreen : Screen, KoinComponent {


    /**
     * One full-width row with the label on the left and a fixed 20dp arrow on the right; the
     * clickable modifier comes before padding, so the whole padded row area takes the tap.
     */
    @Composable
    fun ProfileItem(
        label: String,
        subTitle: String? = null,
        onClick: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column() {

                Text(
                    text = label, fontSize = 16.sp,
                )


            }
            Icon(
                modifier = Modifier.size(20.dp),
                painter = painterResource(Res.drawable.right_arrow),
                contentDescription = null
            )
        }

    }


    /**
     * Composes the header, the rows, the optional spinner and the optional dialog from the two
     * remembered holders.
     */
    @Composable
    override fun Content() {
        // Koin's inject() gives a lazy delegate, so the repository is looked up only when it is
        // first read, which here is when the dialog's confirm button is composed.
        val chatRepository: ChatRepository by inject()
        // Whether the clear-cache confirmation dialog is shown; the spinner is driven by loading.
        val showClearCacheDialog = remember {
            mutableStateOf(false)
        }

        // This screen never sets loading itself; whatever ConfirmButtonLambda writes to it toggles
        // the overlay below.
        val loading = remember {
            mutableStateOf(false)
        }
        val coroutineScope = rememberCoroutineScope()
        // currentOrThrow throws if the screen is composed outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        // Box stacks its children in order at the top-left, so each header image is placed only by
        // its padding, and everything later draws over earlier children.
        Box(
            modifier = Modifier.fillMaxSize().background(Color(0xFFF7F7F7)),
            contentAlignment = Alignment.TopStart
        ) {

            Image(
                painter = painterResource(Res.drawable.screen_profile_page_top_bg),
                contentDescription = "background",
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth()
            )
            Image(
                modifier = Modifier.padding(start = 16.dp, top = 66.dp),
                painter = painterResource(Res.drawable.my_mine_image),
                contentDescription = "tmp",
            )

            Image(
                modifier = Modifier.padding(start = 126.dp, top = 108.dp),
                painter = painterResource(Res.drawable.my_clause_title),
                contentDescription = "tmp",
            )


            // The list starts 188dp down, and the 62dp spacer below adds to that, so the first
            // section title sits 250dp from the top, under the header images.
            Column(
                modifier = Modifier.fillMaxSize().padding(top = 188.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(62.dp))
                Text(
                    text = "联系我们",
                    modifier =Modifier.padding(start = 26.dp),
                    color = Color.Gray,
                    fontSize = 14.sp,

                )
                Spacer(modifier = Modifier.height(6.dp))
                // Padding is applied before clip and background, so the white rounded card is
                // inset 16dp on each side rather than filling the width.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color.White)
                ) {

                    // Opens the feedback screen above the home tabs; the lambda is rebuilt only
                    // when navigator changes.
                    ProfileItem(
                        label = "意见反馈",
                        onClick = remember(navigator) {
                            { (navigator.parent ?: navigator).push(FeedbackScreen()) }
                        })
                }
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = "更多",
                    modifier =Modifier.padding(start = 26.dp),
                    color = Color.Gray,
                    fontSize = 14.sp,

                )
                Spacer(modifier = Modifier.height(6.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color.White)
                ) {
                    // Same pattern as above, but opens the about screen.
                    ProfileItem(
                        label = "关于我们",
                        onClick = remember(navigator) {
                            { (navigator.parent ?: navigator).push(AboutScreen()) }
                        }
                    )

                    // With no remember keys, this lambda is created once and kept, because it only
                    // calls the ResourceSupplier object with a constant.
                    ProfileItem(
                        label = "隐私政策",
                        onClick = remember {
                            { ResourceSupplier.navigateToPage(20) }
                        }
                    )


                    ProfileItem(
                        label = "用户协议",
                        onClick = remember {
                            { ResourceSupplier.navigateToPage(21) }
                        }
                    )
                    // The key is the remembered holder itself, which stays the same object, so in
                    // practice the lambda is built once; it only raises the flag, and the dialog
                    // below reacts.
                    ProfileItem(
                        label = "清理缓存",
                        onClick = remember(showClearCacheDialog) {
                            { showClearCacheDialog.value = true }
                        }
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

            }
            // Drawn last inside the Box, so the spinner sits centred above the header and the list
            // while loading is true.
            if (loading.value) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }

        // The dialog is composed outside the Box and appears whenever the flag is true;
        // onDismissRequest, for example a tap outside the dialog, clears the flag and removes it.
        if (showClearCacheDialog.value) {
            AlertDialog(
                onDismissRequest = remember(showClearCacheDialog) {
                    { showClearCacheDialog.value = false }
                },
                confirmButton = {
                    ConfirmButtonLambda(
                        coroutineScope = coroutineScope,
                        chatRepository = chatRepository,
                        showClearCacheDialog = showClearCacheDialog,
                        loading = loading
                    )
                },
                dismissButton = {
                    DismissButtonLambda(
                        showClearCacheDialog = showClearCacheDialog
                    )
                },
                title = { ClearCacheDialogTitle() },
                text = { ClearCacheDialogText() }
            )
        }
    }
}

/** The clear-cache dialog's title. */
@Composable
fun ClearCacheDialogTitle() {
    Text(text = "清理缓存")
}

/** The clear-cache dialog's question. */
@Composable
fun ClearCacheDialogText() {
    Text(text = "确定要清理缓存吗？")
}
