/*
 * Hosts the home tabs: a Voyager TabNavigator starting on the Question tab wraps a Scaffold whose
 * bottom bar draws NavigationBarContent and whose body renders the current tab.
 */
package com.sx.aikeyboard.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.tab.CurrentTab
import cafe.adriel.voyager.navigator.tab.TabNavigator

/**
 * Top-level value, so NavigationBar receives the same lambda instance on each recomposition.
 */
internal val navBarLambda: @Composable RowScope.() -> Unit = { NavigationBarContent() }
class HomeScreen : Screen {

    @Composable
    override fun Content() {
        TabNavigator(
            HomeTabs.Question
        ) { tabNavigator ->
            Scaffold(
                bottomBar = { NavigationBar(content = navBarLambda) }
            ) { innerPadding ->
                Box(modifier = Modifier.padding(innerPadding)) {
                    // The Scaffold's inner padding keeps the tab content clear of the bottom bar.
                    CurrentTab()
                }
            }
        }
    }
}
