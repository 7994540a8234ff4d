/*
 * Renders a Voyager screen with app information. A top bar holds a back icon that pops the
 * navigator, a title and a spacer box. Below it are the logo, the app name read from Android
 * string resources, and a fixed version label. The filing and owner lines are pinned near the
 * bottom. Everything sits in one full-height Column, where a weighted Spacer pushes the footer
 * down.
 */
package com.sx.aikeyboard.ui.home.profile

import aikeyboard.composeapp.generated.resources.ic_back
import aikeyboard.composeapp.generated.resources.ic_logo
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.sx.aikeyboard.R
import com.sx.android.base.AppContext
import org.jetbrains.compose.resources.painterResource

class AboutScreen : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow throws if this is composed outside a Navigator, so the screen must be
        // shown through Voyager navigation.
        val navigator = LocalNavigator.currentOrThrow
        val modifier = Modifier.fillMaxSize().background(Color(0xFFF7F7F7))
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 42.dp).padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The interaction source is remembered so it survives recomposition; with
                // indication = null, tapping the back icon shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Icon(
                    painter = painterResource(ic_back),
                    contentDescription = "返回",
                    modifier = Modifier.padding(start = 7.dp).clickable(interactionSource = interactionSource, indication = null) {
                        // Pops this screen off the stack and returns to the previous one.
                        navigator.pop()
                    }
                )
                Text(text = "关于我们", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                // This empty 44dp box gives SpaceBetween a right-hand item that offsets the back
                // icon. The icon's own width plus 7dp start padding may differ from 44dp, so the
                // title is only roughly centered.
                Box(modifier = Modifier.size(44.dp))
            }
            Spacer(modifier = Modifier.height(30.dp))
            val painter = painterResource(ic_logo)
            Icon(
                painter = painter,
                contentDescription = "icon",
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 8.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = AppContext.getContext().getString(R.string.app_name),
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                color = Color(0xFF1C1C1E),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = "v1.0.0.100",
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                color = Color(0xFF636366),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            // weight(1f) takes all leftover Column height, pushing the two footer texts down to
            // sit above the final 50dp spacer.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "APP 备案号：浙ICP备2025156557号-5A",
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                color = Color(0xFF636366),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            Text(
                text = "示例软件集团",
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                color = Color(0xFF636366),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}
