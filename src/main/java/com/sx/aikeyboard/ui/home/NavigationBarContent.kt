/*
 * Draws one bottom-bar item each for the Question and Profile tabs, marks the navigator's current
 * tab as selected and switches to a tab on click.
 */
package com.sx.aikeyboard.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.tab.LocalTabNavigator

@Composable
fun RowScope.NavigationBarContent() {

    val tabNavigator = LocalTabNavigator.current

    listOf(HomeTabs.Question, HomeTabs.Profile).forEach { screen ->
        val selected = tabNavigator.current == screen
        // Remembered per navigator and tab, so each item keeps a stable click lambda across
        // recompositions.
        val onClick = remember(tabNavigator, screen) {
            { tabNavigator.current = screen }
        }
        NavigationBarItem(
            selected,
            onClick,
            icon = { screen.options.icon?.let { Icon(painter = it, contentDescription = screen.options.title) } },
            label = { Text(screen.options.title) }
        )
    }
}
