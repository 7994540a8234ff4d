package com.sx.aikeyboard.database.dao

import com.sx.aikeyboard.database.entry.UsedSymbol

/** Recently used emoji and symbols, newest first, counted and trimmed per type. */
interface UsedSymbolDao {
   fun getEmoji(): List<UsedSymbol>

   fun getSymbol(): List<UsedSymbol>

   fun count(param: String): Int

   /** Deletes the param oldest symbols of this type. */
   fun trim(type: String, param: Int)

   fun insert(argument: UsedSymbol)
}

/** The used-symbol DAO under the name DataBaseKT.usedSymbolDao gives. */
typealias ItemDao = UsedSymbolDao

typealias ItemDao_Impl = UsedSymbolDao_Impl
