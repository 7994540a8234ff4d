/*
 * Gives every drawable a DrawableResource that Compose resources can load. Each property on
 * Res.drawable or JRes.drawable builds its resource on first read through drawableResource and
 * keeps that one instance from then on, because it is declared with by lazy. The id is "drawable:"
 * plus the name, and the single file is that name's PNG under composeResources. The top-level
 * functions and vals at the end return those same lazily built instances. The file-wide OptIn is
 * needed because the DrawableResource and ResourceItem constructors are InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package aikeyboard.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The app's Compose resources, as the compose resources generator lays them out: each drawable is
 * one file under the assets' composeResources/aikeyboard.composeapp.generated.resources/drawable.
 */
object Res {
    /**
     * Holds no members itself; each drawable is an extension property declared further down, so
     * adding one means adding one line that names the file's base name.
     */
    object drawable
}

/**
 * The tab bar's icons.
 */
object JRes {
    /**
     * JRes drawables use the same drawableResource helper, so their PNGs sit in the same drawable
     * folder as Res's.
     */
    object drawable
}

/**
 * For example, icon_qa resolves to id "drawable:icon_qa" and file
 * composeResources/aikeyboard.composeapp.generated.resources/drawable/icon_qa.png.
 */
val JRes.drawable.icon_qa: DrawableResource by lazy { drawableResource("icon_qa") }
val JRes.drawable.icon_qa_select: DrawableResource by lazy { drawableResource("icon_qa_select") }
val JRes.drawable.icon_mine: DrawableResource by lazy { drawableResource("icon_mine") }
val JRes.drawable.icon_mine_select: DrawableResource by lazy { drawableResource("icon_mine_select") }

/**
 * The name becomes both the id and the file path, so it must match the PNG's base name letter for
 * letter, including case and the .png extension. Nothing here checks that the file exists. The
 * empty qualifier set gives one variant that serves every configuration.
 */
private fun drawableResource(name: String): DrawableResource = DrawableResource(
    "drawable:$name",
    setOf(ResourceItem(setOf(), "composeResources/aikeyboard.composeapp.generated.resources/drawable/$name.png", -1, -1)),
)

/**
 * Each lazy property is built once on first access and then shared by every reader.
 */
val Res.drawable.activation_step_enable: DrawableResource by lazy { drawableResource("activation_step_enable") }
val Res.drawable.activation_step_select: DrawableResource by lazy { drawableResource("activation_step_select") }
val Res.drawable.attach: DrawableResource by lazy { drawableResource("attach") }
val Res.drawable.avator: DrawableResource by lazy { drawableResource("avator") }
val Res.drawable.backIcon: DrawableResource by lazy { drawableResource("backIcon") }
val Res.drawable.backgroundImage: DrawableResource by lazy { drawableResource("backgroundImage") }
val Res.drawable.ck: DrawableResource by lazy { drawableResource("ck") }
val Res.drawable.copy: DrawableResource by lazy { drawableResource("copy") }
val Res.drawable.gender_female_selected: DrawableResource by lazy { drawableResource("gender_female_selected") }
val Res.drawable.gender_female_unselected: DrawableResource by lazy { drawableResource("gender_female_unselected") }
val Res.drawable.gender_male_selected: DrawableResource by lazy { drawableResource("gender_male_selected") }
val Res.drawable.gender_male_unselected: DrawableResource by lazy { drawableResource("gender_male_unselected") }
val Res.drawable.guide_background: DrawableResource by lazy { drawableResource("guide_background") }
val Res.drawable.ic_back: DrawableResource by lazy { drawableResource("ic_back") }
val Res.drawable.ic_logo: DrawableResource by lazy { drawableResource("ic_logo") }
val Res.drawable.img: DrawableResource by lazy { drawableResource("img") }
val Res.drawable.my_clause_title: DrawableResource by lazy { drawableResource("my_clause_title") }
val Res.drawable.my_mine_image: DrawableResource by lazy { drawableResource("my_mine_image") }
val Res.drawable.nothingBottomIcon: DrawableResource by lazy { drawableResource("nothingBottomIcon") }
val Res.drawable.nothingIcon: DrawableResource by lazy { drawableResource("nothingIcon") }
val Res.drawable.nothingSmallIcon: DrawableResource by lazy { drawableResource("nothingSmallIcon") }
val Res.drawable.question_background: DrawableResource by lazy { drawableResource("question_background") }
val Res.drawable.question_bubble: DrawableResource by lazy { drawableResource("question_bubble") }
val Res.drawable.question_human: DrawableResource by lazy { drawableResource("question_human") }
val Res.drawable.question_title: DrawableResource by lazy { drawableResource("question_title") }
val Res.drawable.register_gender_bg: DrawableResource by lazy { drawableResource("register_gender_bg") }
val Res.drawable.register_gender_bottom_deco: DrawableResource by lazy { drawableResource("register_gender_bottom_deco") }
val Res.drawable.register_gender_title_deco: DrawableResource by lazy { drawableResource("register_gender_title_deco") }
val Res.drawable.register_gender_top_deco: DrawableResource by lazy { drawableResource("register_gender_top_deco") }
val Res.drawable.right_arrow: DrawableResource by lazy { drawableResource("right_arrow") }
val Res.drawable.screen_profile_page_top_bg: DrawableResource by lazy { drawableResource("screen_profile_page_top_bg") }
val Res.drawable.start_bg: DrawableResource by lazy { drawableResource("start_bg") }

// Screens that name these drawables without the Res.drawable receiver.
fun backIcon(): DrawableResource = Res.drawable.backIcon
/**
 * The plain functions and getters below add no caching of their own; each call reads the lazy
 * property above, so every caller gets the same instance.
 */
fun backgroundImage(): DrawableResource = Res.drawable.backgroundImage
val nothingIcon: DrawableResource get() = Res.drawable.nothingIcon
val nothingSmallIcon: DrawableResource get() = Res.drawable.nothingSmallIcon
val nothingBottomIcon: DrawableResource get() = Res.drawable.nothingBottomIcon
val ic_back: DrawableResource get() = Res.drawable.ic_back
val ic_logo: DrawableResource get() = Res.drawable.ic_logo
