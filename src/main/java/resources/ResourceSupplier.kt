/*
 * Builds on demand one of several unrelated values chosen by a fixed integer index: Compose
 * drawable descriptors, calls to openUrl for two pages, an SLF4J logger, or the current time. A
 * supplier is created with its index and then invoked, once or many times, through Function0<Any>,
 * so callers receive Any and must cast to the type their index yields. Nothing is cached, so each
 * invoke builds a fresh object or repeats the side effect. The companion's navigateToPage builds
 * and invokes a supplier in one step and discards the result. The file-wide opt-in is what permits
 * calling the DrawableResource and ResourceItem constructors, which the resources library marks as
 * internal API.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import com.sx.aikeyboard.ui.openUrl
import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.slf4j.LoggerFactory

// Shared initializer; index picks the value it builds.
class ResourceSupplier(
    private val index: Int
) : Function0<Any> {
    /**
     * The when runs again on every call, so one supplier always yields the same kind of value; for
     * example ResourceSupplier(24)() falls to the else branch and throws IllegalArgumentException
     * with the message "no resource for index 24". A caller's cast must match the branch, since
     * casting a drawable index's result to Long fails with ClassCastException.
     */
    override fun invoke(): Any {
        // Indexes 0 to 19 give drawables, 20 and 21 call openUrl, 22 gives a logger, 23 the clock,
        // and any other value, negative
        // included, throws. Renumbering a branch changes what every holder of that index
        // receives.
        return when (index) {
        // Every drawable branch except 5 has this shape: an id of the form drawable:<name> and a
        // single ResourceItem with only the XXHDPI qualifier, so that one PNG is the only
        // candidate whatever the screen density. The path, not the id, names the packaged file
        // that is read, so renaming a file means changing its path here.
        0 -> DrawableResource(
            id = "drawable:ic_register_gender_girl_unselect",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_register_gender_girl_unselect.png"
                    , offset = -1, size = -1
                )
            )
        )
        1 -> DrawableResource(
            id = "drawable:ic_register_gender_hand",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_register_gender_hand.png"
                    , offset = -1, size = -1
                )
            )
        )
        2 -> DrawableResource(
            id = "drawable:bg_welcome",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/bg_welcome.png"
                    , offset = -1, size = -1
                )
            )
        )
        3 -> DrawableResource(
            id = "drawable:ic_register_gender_indicator",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_register_gender_indicator.png"
                    , offset = -1, size = -1
                )
            )
        )
        4 -> DrawableResource(
            id = "drawable:ic_register_gender_text",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_register_gender_text.png"
                    , offset = -1, size = -1
                )
            )
        )
        // Index 5 is the only drawable with no qualifiers and an XML file in the plain drawable
        // directory; its id uses an underscore where the file name uses a hyphen, so neither can
        // be derived from the other.
        5 -> DrawableResource(
            id = "drawable:compose_multiplatform",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(),
                    path =
                        "composeResources/aikeyboard.composeapp.generated.resources/drawable/compose-multiplatform.xml"
                    , offset = -1, size = -1
                )
            )
        )
        6 -> DrawableResource(
            id = "drawable:ic_about_app_icon",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_about_app_icon.png"
                    , offset = -1, size = -1
                )
            )
        )
        7 -> DrawableResource(
            id = "drawable:ic_common_item_right",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_common_item_right.png"
                    , offset = -1, size = -1
                )
            )
        )
        8 -> DrawableResource(
            id = "drawable:ic_common_text_mark_background",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_common_text_mark_background.png"
                    , offset = -1, size = -1
                )
            )
        )
        // Indexes 9 and 11 are the selected and unselected profile-tab images; they are not
        // adjacent, so arithmetic such as 9 + 1 lands on 10, the Android activation image.
        9 -> DrawableResource(
            id = "drawable:ic_home_tab_profile_selected",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_home_tab_profile_selected.png"
                    , offset = -1, size = -1
                )
            )
        )
        10 -> DrawableResource(
            id = "drawable:ic_keyboard_activation_android",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_keyboard_activation_android.png"
                    , offset = -1, size = -1
                )
            )
        )
        11 -> DrawableResource(
            id = "drawable:ic_home_tab_profile_unselect",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_home_tab_profile_unselect.png"
                    , offset = -1, size = -1
                )
            )
        )
        12 -> DrawableResource(
            id = "drawable:ic_home_tab_question_selected",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_home_tab_question_selected.png"
                    , offset = -1, size = -1
                )
            )
        )
        13 -> DrawableResource(
            id = "drawable:ic_keyboard_activation_ios",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_keyboard_activation_ios.png"
                    , offset = -1, size = -1
                )
            )
        )
        14 -> DrawableResource(
            id = "drawable:ic_keyboard_select",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_keyboard_select.png"
                    , offset = -1, size = -1
                )
            )
        )
        15 -> DrawableResource(
            id = "drawable:ic_preview_chat_avatar",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_preview_chat_avatar.png"
                    , offset = -1, size = -1
                )
            )
        )
        16 -> DrawableResource(
            id = "drawable:ic_preview_chat_copy",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_preview_chat_copy.png"
                    , offset = -1, size = -1
                )
            )
        )
        17 -> DrawableResource(
            id = "drawable:ic_profile_tmp_human",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_profile_tmp_human.png"
                    , offset = -1, size = -1
                )
            )
        )
        18 -> DrawableResource(
            id = "drawable:ic_profile_tmp_text",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_profile_tmp_text.png"
                    , offset = -1, size = -1
                )
            )
        )
        19 -> DrawableResource(
            id = "drawable:ic_question_ai_avatar",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_question_ai_avatar.png"
                    , offset = -1, size = -1
                )
            )
        )
        // Indexes 20 and 21 perform a side effect instead of building a value: each invoke calls
        // openUrl again with a fixed page address, and the result returned as Any is whatever
        // openUrl returns, which navigateToPage discards.
        20 -> openUrl("http://files.example/xieyi/privacy.html")
        21 -> openUrl("http://files.example/xieyi/agreement.html")
        // Every invoke asks LoggerFactory for a logger by the same fixed name, so all holders of
        // index 22 log under one category.
        22 -> LoggerFactory.getLogger("io.ktor.client.plugins.SaveBody")
        // The time is read at the moment of each invoke and returned as a boxed Long, so two calls
        // on the same supplier can give different values, and a change to the system clock shows
        // up here.
        23 -> System.currentTimeMillis()
        else -> throw IllegalArgumentException("no resource for index $index")
        }
    }

    /**
     * navigateToPage reaches a page only for 20 or 21; for 0 to 19, 22 or 23 it builds the value
     * and drops it, and for any other index, such as navigateToPage(30), it throws
     * IllegalArgumentException.
     */
    companion object {
        /** Opens the page of index 20 (privacy policy) or 21 (user agreement). */
        fun navigateToPage(index: Int) {
            // A new supplier is built on each call and invoked at once; because the result is
            // discarded, the call matters only for the side-effect indexes.
            ResourceSupplier(index).invoke()
        }
    }
}
