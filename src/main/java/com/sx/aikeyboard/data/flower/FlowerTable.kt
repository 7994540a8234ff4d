package com.sx.aikeyboard.data.flower

/**
 * The LATIN script's letters: A-Z and a-z as their bold script forms (U+1D4D0 on).
 */
object FlowerTable {
    val table: Map<Char, String> = (('A'..'Z') + ('a'..'z')).associateWith {
        String(Character.toChars(0x1D4D0 + if (it <= 'Z') it - 'A' else 26 + (it - 'a')))
    }
}
