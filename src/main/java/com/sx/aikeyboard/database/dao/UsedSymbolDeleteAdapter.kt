/*
 * Builds the statement that deletes one usedSymbol row by its primary key, symbol. bind fills that
 * single placeholder from the entity.
 */
package com.sx.aikeyboard.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.sx.aikeyboard.database.entry.UsedSymbol

class UsedSymbolDeleteAdapter() : EntityDeleteOrUpdateAdapter<UsedSymbol>() {
   protected override fun createQuery(): String {
      return "DELETE FROM `usedSymbol` WHERE `symbol` = ?"
   }

   protected override fun bind(statement: SQLiteStatement, entity: UsedSymbol) {
      statement.bindText(1, entity.symbol)
   }
}
