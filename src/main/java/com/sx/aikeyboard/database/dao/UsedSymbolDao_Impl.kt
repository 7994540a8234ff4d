package com.sx.aikeyboard.database.dao

import androidx.room.EntityInsertAdapter
import com.sx.aikeyboard.database.DataBaseKT_Impl
import com.sx.aikeyboard.database.entry.UsedSymbol

class UsedSymbolDao_Impl(__db: DataBaseKT_Impl) : UsedSymbolDao {
   private val __db: DataBaseKT_Impl

   private val __insertAdapterOfUsedSymbol: EntityInsertAdapter<UsedSymbol>

   init {
      this.__db = __db
      // One insert adapter is created per DAO instance and kept for its lifetime.
      __insertAdapterOfUsedSymbol = UsedSymbolInsertAdapter()
      UsedSymbolDeleteAdapter()
      UsedSymbolUpdateAdapter()
   }
}
