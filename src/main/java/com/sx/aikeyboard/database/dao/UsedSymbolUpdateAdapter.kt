/*
 * Builds an UPDATE for one usedSymbol row matched by symbol, aborting on a constraint conflict.
 * bind writes the new values to slots 1–3 and the key to slot 4. Both come from entity.symbol, so
 * the key itself never changes here.
 */
package com.sx.aikeyboard.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.sx.aikeyboard.database.entry.UsedSymbol

class UsedSymbolUpdateAdapter() : EntityDeleteOrUpdateAdapter<UsedSymbol>() {
   protected override fun createQuery(): String {
      return "UPDATE OR ABORT `usedSymbol` SET `symbol` = ?,`type` = ?,`time` = ? WHERE `symbol` = ?"
   }

   protected override fun bind(statement: SQLiteStatement, entity: UsedSymbol) {
      statement.bindText(1, entity.symbol)
      statement.bindText(2, entity.type)
      statement.bindLong(3, entity.time)
      statement.bindText(4, entity.symbol)
   }
}
