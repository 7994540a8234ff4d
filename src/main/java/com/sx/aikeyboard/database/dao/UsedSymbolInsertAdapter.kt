package com.sx.aikeyboard.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.sx.aikeyboard.database.entry.UsedSymbol

class UsedSymbolInsertAdapter() : EntityInsertAdapter<UsedSymbol>() {
   /**
    * A symbol used again replaces its row, so its time moves to the newest.
    */
   protected override fun createQuery(): String {
      return "INSERT OR REPLACE INTO `usedSymbol` (`symbol`,`type`,`time`) VALUES (?,?,?)"
   }

   protected override fun bind(statement: SQLiteStatement, entity: UsedSymbol) {
      statement.bindText(1, entity.symbol)
      statement.bindText(2, entity.type)
      statement.bindLong(3, entity.time)
   }
}
