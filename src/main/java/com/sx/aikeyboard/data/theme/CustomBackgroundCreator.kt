/*
 * Rebuilds a CustomBackground from a Parcel by reading two strings, an int and a nullable Rect in
 * that order, so whatever writes the parcel must use the same order.
 */
package com.sx.aikeyboard.data.theme

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

class CustomBackgroundCreator : Parcelable.Creator<Theme.Custom.CustomBackground> {
    override fun createFromParcel(source: Parcel): Theme.Custom.CustomBackground {
        // The !! makes a null string in the parcel throw instead of building a background.
        return Theme.Custom.CustomBackground(source.readString()!!, source.readString()!!, source.readInt(), source.readParcelable<Rect>(Theme.Custom.CustomBackground::class.java.classLoader)
        )
    }

    override fun newArray(size: Int): Array<Theme.Custom.CustomBackground?> = arrayOfNulls(size)
}
