/*
 * Each constant's colours map to the constructor by position, so after isDark the fourth Int is
 * keyTextColor. Every literal ends in toInt because hex values with a high alpha byte exceed Int's
 * range and are Long in Kotlin; toInt keeps the same 32 bits.
 */
package com.sx.aikeyboard.data.theme

/**
 * The builtin light and dark palettes (ARGB).
 */
enum class ThemeColor(
    val isDark: Boolean,
    val backgroundColor: Int,
    val barColor: Int,
    val keyBackgroundColor: Int,
    val keyTextColor: Int,
    val accentKeyBackgroundColor: Int,
    val accentKeyTextColor: Int,
    val popupBackgroundColor: Int,
    val popupTextColor: Int,
    val genericActiveBackgroundColor: Int,
    val genericActiveForegroundColor: Int,
) {
    LIGHT(false, 0xFFECEFF1.toInt(), 0xFFE4E7E9.toInt(), 0xFFFFFFFF.toInt(), 0xFF212121.toInt(),
        0xFF4A7DFF.toInt(), 0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt(), 0xFF212121.toInt(),
        0xFF4A7DFF.toInt(), 0xFFFFFFFF.toInt()),
    DARK(true, 0xFF1E1F22.toInt(), 0xFF2B2D31.toInt(), 0xFF3A3C41.toInt(), 0xFFE8EAED.toInt(),
        0xFF5B8CFF.toInt(), 0xFFFFFFFF.toInt(), 0xFF3A3C41.toInt(), 0xFFE8EAED.toInt(),
        0xFF5B8CFF.toInt(), 0xFFFFFFFF.toInt()),
}
