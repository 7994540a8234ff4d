/*
 * Makes a key's label follow its keySubtype: when states holds an entry whose code equals
 * keySubtype, that entry's label is used, otherwise the base label. states must be set before
 * either override runs, since both dereference it with !!.
 */
package com.sx.aikeyboard.entity.keyboard

import android.graphics.drawable.Drawable
import com.sx.aikeyboard.keyboard.KeyIconTable
import java.util.Objects

class StatefulKey(keyType: Int) : KeyboardKey(keyType) {
    var states: List<KeyEntity>? = null

    override fun getIcon(): Drawable? {
        return if (states!!.firstOrNull { it.code == keySubtype } != null) {
            KeyIconTable.getKeyIcons()[
                Objects.hash(keyType, keySubtype)
            ]
        } else {
            super.getIcon()
        }
    }

    override fun getLabel(): String {
        return states!!.firstOrNull { it.code == keySubtype }?.label
            ?: super.getLabel()
    }
}
