package com.sx.aikeyboard.database

import com.sx.aikeyboard.database.entry.SideSymbol
import com.sx.aikeyboard.database.entry.SkbFun

/**
 * The work DatabaseCallback posts: kind 1 (file just created) seeds the side-symbol lists and the
 * TextEdit function rows that migration 3->4 adds to older files; kind 0 (every open) trims the
 * clipboard history to its limit.
 */
class DatabaseRunnable(private val kind: Int) : Runnable {

    override fun run() {
        val database = DataBaseKT.database
        when (kind) {
            1 -> {
                database.sideSymbolDao().insert(NUMBER_SYMBOLS.map { SideSymbol(it, it, "number") } + PINYIN_SYMBOLS.map { SideSymbol(it, it, "pinyin") })
                database.skbFunDao().insert(arrayListOf(SkbFun("TextEdit", 0, 15), SkbFun("TextEdit", 1, 0)))
            }
            else -> {
                val clipboardDao = database.clipboardDao()
                val excess = clipboardDao.count() - CLIPBOARD_LIMIT
                if (excess > 0) clipboardDao.trim(excess)
            }
        }
    }

    companion object {
        /** The default of ClipboardPrefs' clipboard_limit. */
        const val CLIPBOARD_LIMIT = 50
        private val NUMBER_SYMBOLS = listOf("+", "-", "*", "/", "%", "=", "@", ":")
        private val PINYIN_SYMBOLS = listOf("，", "。", "？", "！", "、", "…", "～", "：")
    }
}
