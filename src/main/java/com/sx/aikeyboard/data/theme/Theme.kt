/*
 * A theme is either Builtin, which reads each colour through from a ThemeColor palette on every
 * access, or Custom, a serializable data class that stores every colour itself plus an optional
 * background image. color, iconColor and textColor all return keyTextColor, and themeColor returns
 * accentKeyBackgroundColor, so changing either field changes every name that maps to it.
 * CustomBackground travels both through CustomBackgroundSerializer and in Parcels through
 * CustomBackgroundCreator.
 */
package com.sx.aikeyboard.data.theme

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * A keyboard theme: a builtin palette or a custom one the user made, whose JSON form is
 * VersionedJsonSerializer's (format 2.0).
 */
sealed class Theme {
    /**
     * Every colour below is an ARGB Int, as in ThemeColor.
     */
    abstract val name: String
    abstract val isDark: Boolean
    abstract val backgroundColor: Int
    abstract val barColor: Int
    abstract val keyBackgroundColor: Int
    abstract val keyTextColor: Int
    abstract val accentKeyBackgroundColor: Int
    abstract val accentKeyTextColor: Int
    abstract val popupBackgroundColor: Int
    abstract val popupTextColor: Int
    abstract val genericActiveBackgroundColor: Int
    abstract val genericActiveForegroundColor: Int

    /** The stroke and foreground colour the keyboard views draw with. */
    val color: Int
        get() = keyTextColor

    fun iconColor(): Int = keyTextColor

    fun textColor(): Int = keyTextColor

    /** The accent colour, e.g. of the side symbol panels' icons. */
    fun themeColor(): Int = accentKeyBackgroundColor

    /**
     * Not a data class, so two Builtin instances with the same name and palette are still unequal
     * objects; the getters copy nothing and always reflect the palette.
     */
    class Builtin(override val name: String, val palette: ThemeColor) : Theme() {
        override val isDark get() = palette.isDark
        override val backgroundColor get() = palette.backgroundColor
        override val barColor get() = palette.barColor
        override val keyBackgroundColor get() = palette.keyBackgroundColor
        override val keyTextColor get() = palette.keyTextColor
        override val accentKeyBackgroundColor get() = palette.accentKeyBackgroundColor
        override val accentKeyTextColor get() = palette.accentKeyTextColor
        override val popupBackgroundColor get() = palette.popupBackgroundColor
        override val popupTextColor get() = palette.popupTextColor
        override val genericActiveBackgroundColor get() = palette.genericActiveBackgroundColor
        override val genericActiveForegroundColor get() = palette.genericActiveForegroundColor
    }

    /**
     * As a data class, two Custom themes are equal when the name, every colour and the background
     * all match. In CustomBackground's serializer constructor, brightness is 70 unless bit 4 of
     * seen is set. For example, seen 11 (1+2+8) gives 70 whatever brightness was passed. A clear
     * bit 8 throws even though cropRect is nullable, while the two paths throw only when null.
     */
    @Serializable
    data class Custom(
        override val name: String,
        override val isDark: Boolean,
        val backgroundImage: CustomBackground?,
        override val backgroundColor: Int,
        override val barColor: Int,
        override val keyBackgroundColor: Int,
        override val keyTextColor: Int,
        override val accentKeyBackgroundColor: Int,
        override val accentKeyTextColor: Int,
        override val popupBackgroundColor: Int,
        override val popupTextColor: Int,
        override val genericActiveBackgroundColor: Int,
        override val genericActiveForegroundColor: Int,
    ) : Theme() {

        /**
         * The user's keyboard background: the cropped image, its source, the brightness (0-100)
         * and the crop rectangle.
         */
        @Serializable(with = CustomBackgroundSerializer::class)
        data class CustomBackground(
            val croppedFilePath: String,
            val srcFilePath: String,
            val brightness: Int = 70,
            val cropRect: Rect?,
        ) : Parcelable {

            /**
             * CustomBackgroundSerializer's constructor: seen has a bit per element read (1, 2, 4,
             * 8); brightness takes its default when absent, the others are required.
             */
            @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
            constructor(seen: Int, croppedFilePath: String?, srcFilePath: String?, brightness: Int, cropRect: Rect?) : this(
                croppedFilePath ?: throw MissingFieldException("croppedFilePath", CustomBackgroundSerializer.descriptor.serialName),
                srcFilePath ?: throw MissingFieldException("srcFilePath", CustomBackgroundSerializer.descriptor.serialName),
                if (seen and 4 != 0) brightness else 70,
                if (seen and 8 != 0) cropRect else throw MissingFieldException("cropRect", CustomBackgroundSerializer.descriptor.serialName),
            )

            /**
             * 0 declares that the parcel holds no file descriptors.
             */
            override fun describeContents() = 0

            /**
             * The fields are written in this order, and CustomBackgroundCreator must read them
             * back in the same order; writeParcelable also accepts a null cropRect.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(croppedFilePath)
                dest.writeString(srcFilePath)
                dest.writeInt(brightness)
                dest.writeParcelable(cropRect, flags)
            }

            companion object {
                @JvmField
                val CREATOR = CustomBackgroundCreator()
            }
        }
    }
}
