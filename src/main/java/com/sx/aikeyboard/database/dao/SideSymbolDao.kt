package com.sx.aikeyboard.database.dao

import com.sx.aikeyboard.database.entry.SideSymbol

/** The side-symbol lists of the prefix bar and the shortcut panels. */
interface SideSymbolDao {
   /** Number symbols followed by pinyin symbols. */
   val all: List<SideSymbol>

   fun getNumberSymbols(): List<SideSymbol>

   fun getPinyinSymbols(): List<SideSymbol>

   fun insert(argument: List<SideSymbol>)
}
