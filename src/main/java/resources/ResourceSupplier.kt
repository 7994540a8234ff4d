package resources

import com.sx.aikeyboard.ui.openUrl
import io.ktor.network.tls.platform.PlatformVersion
import io.ktor.util.debug.IntellijIdeaDebugDetector
import kotlinx.serialization.json.JsonElementSerializer
import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem
import org.slf4j.LoggerFactory

// Shared initializer; index picks the value it builds.
class ResourceSupplier(
    private val index: Int
) : Function0<Any> {
    /**
     * Each call builds or fetches its value anew and nothing is cached, so two calls with index 23
     * give two different times, and indexes 20 and 21 repeat their openUrl call.
     */
    override fun invoke(): Any {
        // Indexes 0 to 19 give drawables, 20 and 21 call openUrl, 22 gives a logger, 23 the clock,
        // 25 the Java version, and 24 and 26 to 28 single calls. Any other value, negative
        // included, falls to e(). Renumbering a branch changes what every holder of that index
        // receives.
        return when (index) {
        // Each drawable here has one XXHDPI item whose file name matches the id after the
        // drawable: prefix.
        0 -> DrawableResource(
            id = "drawable:ic_register_gender_girl_unselect",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_register_gender_girl_unselect.png"
                )
            )
        )
        1 -> DrawableResource(
            id = "drawable:ic_register_gender_hand",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_register_gender_hand.png"
                )
            )
        )
        2 -> DrawableResource(
            id = "drawable:bg_welcome",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/bg_welcome.png"
                )
            )
        )
        3 -> DrawableResource(
            id = "drawable:ic_register_gender_indicator",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_register_gender_indicator.png"
                )
            )
        )
        4 -> DrawableResource(
            id = "drawable:ic_register_gender_text",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_register_gender_text.png"
                )
            )
        )
        // This is the only entry with no qualifiers, so it matches every density. Its file is an
        // XML vector, and the id uses underscores where the file name has hyphens.
        5 -> DrawableResource(
            id = "drawable:compose_multiplatform",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(),
                    path =
                        "composeResources/aikeyboard.composeapp.generated.resources/drawable/compose-multiplatform.xml"
                )
            )
        )
        6 -> DrawableResource(
            id = "drawable:ic_about_app_icon",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_about_app_icon.png"
                )
            )
        )
        7 -> DrawableResource(
            id = "drawable:ic_common_item_right",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_common_item_right.png"
                )
            )
        )
        8 -> DrawableResource(
            id = "drawable:ic_common_text_mark_background",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_common_text_mark_background.png"
                )
            )
        )
        9 -> DrawableResource(
            id = "drawable:ic_home_tab_profile_selected",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_home_tab_profile_selected.png"
                )
            )
        )
        10 -> DrawableResource(
            id = "drawable:ic_keyboard_activation_android",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_keyboard_activation_android.png"
                )
            )
        )
        11 -> DrawableResource(
            id = "drawable:ic_home_tab_profile_unselect",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_home_tab_profile_unselect.png"
                )
            )
        )
        12 -> DrawableResource(
            id = "drawable:ic_home_tab_question_selected",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_home_tab_question_selected.png"
                )
            )
        )
        13 -> DrawableResource(
            id = "drawable:ic_keyboard_activation_ios",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_keyboard_activation_ios.png"
                )
            )
        )
        14 -> DrawableResource(
            id = "drawable:ic_keyboard_select",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_keyboard_select.png"
                )
            )
        )
        15 -> DrawableResource(
            id = "drawable:ic_preview_chat_avatar",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_preview_chat_avatar.png"
                )
            )
        )
        16 -> DrawableResource(
            id = "drawable:ic_preview_chat_copy",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_preview_chat_copy.png"
                )
            )
        )
        17 -> DrawableResource(
            id = "drawable:ic_profile_tmp_human",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_profile_tmp_human.png"
                )
            )
        )
        18 -> DrawableResource(
            id = "drawable:ic_profile_tmp_text",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_profile_tmp_text.png"
                )
            )
        )
        19 -> DrawableResource(
            id = "drawable:ic_question_ai_avatar",
            items = setOf(
                ResourceItem(
                    qualifiers = setOf(DensityQualifier.XXHDPI),
                    path = "composeResources/aikeyboard.composeapp.generated.resources/drawable-xxhdpi/ic_question_ai_avatar.png"
                )
            )
        )
        20 -> openUrl("http://files.example/xieyi/privacy.html")
        21 -> openUrl("http://files.example/xieyi/agreement.html")
        // The logger is looked up by this name string rather than by a class.
        22 -> LoggerFactory.getLogger("io.ktor.client.plugins.SaveBody")
        // The time is read at each call, not when the supplier is created, and is returned boxed
        // as Any.
        23 -> System.currentTimeMillis()
        24 -> IntellijIdeaDebugDetector.a()
        25 -> {
            // The property may be absent; a null here fails in split and lands in the catch.
            val property = System.getProperty("java.version")
            try {
                // "1.8.0_292" splits into two parts and gives ("1.8.0", 292). "17.0.2" has one
                // part and gives ("17.0.2", -1). "17.0.2+8-LTS" has two parts, but "LTS" fails
                // toInt.
                val parts = property.split('-', '_')
                // Exactly two parts are needed; one part, or three or more, keeps the whole string
                // with -1.
                if (parts.size == 2) {
                    PlatformVersion(parts[0], parts[1].toInt())
                } else {
                    PlatformVersion(property, -1)
                }
            } catch (e: Throwable) {
                // Any failure, such as a null property or a non-numeric second part, yields
                // PlatformVersion.b instead of propagating.
                PlatformVersion.b
            }
        }
        26 -> JsonElementSerializer.b()
        27 -> JsonElementSerializer.c()
        28 -> JsonElementSerializer.d()
        else -> JsonElementSerializer.e()
        }
    }
}
