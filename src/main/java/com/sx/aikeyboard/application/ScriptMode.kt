package com.sx.aikeyboard.application

/**
 * The decorative script TextTransformer writes text in.
 */
object ScriptMode {
    var mode = Type.LATIN

    enum class Type { LATIN, GOTHIC, MINECRAFT, ARABIC, ISLAMIC, GERMAN, GREEK, THAI, ELFEN }
}
