/*
 * Builds a theme preview card as a ConstraintLayout using the Splitties view DSL. It stacks a
 * full-size background image, a bottom accent bar, a corner badge, a centered 60dp image and a
 * top-end edit icon, in that add order, so each later child draws over the earlier ones. Every
 * child is a public property, so callers can fill in images and backgrounds after construction,
 * while root carries the card's shadow.
 */
package com.sx.aikeyboard.ui.fragment.theme

import android.content.Context
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.sx.ime.R
import splitties.dimensions.dip
import splitties.dimensions.dp
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view

class ThemeCardLayout(override val ctx: Context) : Ui {

    // 最底层：背景图
    val backgroundImage = view<ImageView> {
        // Fills the whole card while keeping the aspect ratio; any overflow is cropped instead of
        // leaving empty bands.
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    // 强调色条：固定在底部，宽度为卡片的一半
    val accentBar = View(ctx)

    // 标识：右下角的小块
    val badge = View(ctx)

    // 中心小图标
    val avatarImage = view<ImageView> {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    // 编辑按钮
    val editIcon = view<ImageView> {
        // The 16dp padding sits on the side away from the top-end corner, leaving a 24dp icon (44
        // - 16 - 4) inside a 44dp touch area. Start and end follow the direction at layout.
        setPaddingRelative(
            dip(16),
            dip(4),
            dip(4),
            dip(16),
        )
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImageResource(R.drawable.ic_menu_edit)
    }

    // 最外层容器：设置外部阴影
    override val root = constraintLayout {
        // Elevation casts a shadow only when there is an outline, and BOUNDS makes that outline
        // the card's rectangle.
        outlineProvider = ViewOutlineProvider.BOUNDS
        elevation = dp(2)

        add(backgroundImage, lParams(matchParent, matchParent))

        // 配色条：固定在底部，宽度为卡片一半
        add(accentBar, lParams(0, dip(10)) {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            bottomToBottom = PARENT_ID
            bottomMargin = dip(6)
            // Width 0 plus percent mode sizes the bar against the parent, and the start and end
            // constraints center it; a 300px card gets a 150px bar with 75px free on each side.
            matchConstraintDefaultWidth = MATCH_CONSTRAINT_PERCENT
            matchConstraintPercentWidth = 0.5f
        })

        // 标识：右下角
        add(badge, lParams(dip(14), dip(14)) {
            // Right rather than end keeps the badge at the physical right in right-to-left
            // layouts, unlike the edit icon below.
            rightToRight = PARENT_ID
            rightMargin = dip(4)
            bottomToBottom = PARENT_ID
            bottomMargin = dip(4)
        })

        // 小图标：位于中心
        add(avatarImage, lParams(dip(60), dip(60)) {
            // A fixed size pinned on all four sides centers the image in both directions.
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
        })

        // 编辑按钮：放在右上角
        add(editIcon, lParams(dip(44), dip(44)) {
            topToTop = PARENT_ID
            endToEnd = PARENT_ID
        })
    }
}
