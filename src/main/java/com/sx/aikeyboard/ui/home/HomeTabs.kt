/*
 * Defines the three home tabs as a sealed hierarchy of Voyager tabs, each passing its body to a
 * separate screen. Question and Profile are singletons whose options read LocalTabNavigator to
 * pick a selected or unselected icon, so their options only resolve inside a TabNavigator.
 * Keyboard is a class with a plain title and is not among the items NavigationBarContent draws.
 */
package com.sx.aikeyboard.ui.home

import aikeyboard.composeapp.generated.resources.JRes
import aikeyboard.composeapp.generated.resources.icon_mine
import aikeyboard.composeapp.generated.resources.icon_mine_select
import aikeyboard.composeapp.generated.resources.icon_qa
import aikeyboard.composeapp.generated.resources.icon_qa_select
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.tab.LocalTabNavigator
import cafe.adriel.voyager.navigator.tab.Tab
import cafe.adriel.voyager.navigator.tab.TabOptions
import com.sx.aikeyboard.ui.home.keyboard.KeyboardScreen
import com.sx.aikeyboard.ui.home.profile.ProfileScreen
import com.sx.aikeyboard.ui.home.question.TmpQuestionScreen
import org.jetbrains.compose.resources.painterResource

sealed class HomeTabs : Tab {

    object Question : HomeTabs() {
        override val options: TabOptions
            @Composable
            get() {
                val tabNavigator = LocalTabNavigator.current
                // Question is an object, so this is an identity check; a match swaps in the
                // highlighted icon.
                val isSelected = tabNavigator.current == this
                return TabOptions(
                    index = 0u,
                    title = "问答",
                    icon = painterResource(if (isSelected) JRes.drawable.icon_qa_select else JRes.drawable.icon_qa)
                )
            }

        @Composable
        override fun Content() {
            TmpQuestionScreen().Content()
        }
    }

    /**
     * A class, not an object: HomeTabs defines no equals, so each new Keyboard() is a distinct tab
     * and only the same instance compares equal to the navigator's current tab.
     */
    class Keyboard() : HomeTabs() {
        // This tab has no icon
        override val options: TabOptions
            @Composable
            get() = TabOptions(
                index = 1u,
                title = "恋爱键盘",
                icon = null
            )

        @Composable
        override fun Content() {
            KeyboardScreen().Content()
        }
    }

    object Profile : HomeTabs() {
        override val options: TabOptions
            @Composable
            get() {
                val tabNavigator = LocalTabNavigator.current
                // Same selection check as Question, choosing between the two mine icons.
                val isSelected = tabNavigator.current == this
                return TabOptions(
                    index = 2u,
                    title = "我的",
                    icon = painterResource(if (isSelected) JRes.drawable.icon_mine_select else JRes.drawable.icon_mine)
                )
            }

        @Composable
        override fun Content() {
            ProfileScreen().Content()
        }
    }
}
