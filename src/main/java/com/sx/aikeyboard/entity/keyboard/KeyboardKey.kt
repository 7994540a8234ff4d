package com.sx.aikeyboard.entity.keyboard

import android.graphics.drawable.Drawable
import com.sx.aikeyboard.keyboard.KeyIconTable
import java.util.Objects

open class KeyboardKey(
    var keyType: Int, private val label: String = "", val hint: String = "",
) {

    var keySubtype = 0
    var popup: String? = null
    var width = -1f;//key自身宽度比例
    var height = -1f;//key自身高度比例
    var scale = 0f;//在减去space总宽度后平分后的宽度百分比,如果设为0则是统一宽度

    var weight = .25f;//space key之间的宽度scale就是space的宽度，默认之间的间隔为.25f个key宽度
    /**
     * Bounds used for hit-testing; right and bottom are exclusive.
     */
    var left: Int = 0
    var right: Int = 0
    var top: Int = 0
    var bottom: Int = 0

    var pressed = false

    /**
     * What a key sent by code stands for: EVENT a key code, TEXT its label as text, CONFIRM the
     * end of a composition; 0 for a layout key.
     */
    var kind = 0

    constructor(keyType: Int, text: String?, kind: Int) : this(keyType, text ?: "") {
        this.kind = kind
    }

    constructor(text: String?, kind: Int) : this(0, text ?: "") {
        this.kind = kind
    }

    constructor() : this(0)

    companion object {
        const val TEXT = 2
        const val CONFIRM = 3
        const val EVENT = 6
    }

    /**
     * Icons are keyed by Objects.hash(keyType, keySubtype), so both must match how the table was
     * filled.
     */
    open fun getIcon(): Drawable? {
        return KeyIconTable.getKeyIcons()[
            Objects.hash(keyType, keySubtype)
        ]
    }

    open fun getLabel() = label

}
