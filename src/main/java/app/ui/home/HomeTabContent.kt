/*
 * Lays out the home screen as a full-size Box with two layers. The Column shows whichever tab the
 * navigator currently holds, and the NavigationBar is pinned to the bottom on top of it. The bar
 * builds one item for each of the two tabs. Tapping an item assigns that tab to
 * tabNavigator.current, which changes what CurrentTab renders on the next recomposition. The
 * selection highlight compares classes, so the item whose tab class matches the current tab's
 * class is marked selected.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.tab.CurrentTab
import cafe.adriel.voyager.navigator.tab.TabNavigator
import com.sx.aikeyboard.ui.home.HomeTabs

@Composable
private fun HomeTabContent(tabNavigator: TabNavigator) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The 80 dp bottom padding has to stay at least as tall as the bar, or the bottom of the
        // tab content is drawn underneath it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 80.dp), // Leave space for bottom nav
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                CurrentTab()
            }
        )

        // It is declared after the Column, so it draws above it. Clip comes before background, so
        // the white fill takes the rounded top corners.
        NavigationBar(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(Color.White)
        ) {
            // Each tab must define an icon, because the !! on options.icon throws if it is null.
            // The order of this list sets the left-to-right order of the items.
            listOf(HomeTabs.Question, HomeTabs.Profile).forEach { tab ->
                NavigationBarItem(
                    selected = tabNavigator.current::class == tab::class,
                    onClick = { tabNavigator.current = tab },
                    icon = { Icon(tab.options.icon!!, contentDescription = tab.options.title) },
                    label = { Text(tab.options.title) },
                    alwaysShowLabel = true,
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = Color.White,
                        selectedTextColor = Color(0xFF6200EE),
                        indicatorColor = Color(0xFF6200EE),
                        unselectedIconColor = Color.Gray,
                        unselectedTextColor = Color.Gray
                    )
                )
            }
        }
    }
}
