/*
 * Reads and writes the side_symbol table. Rows are keyed by symbolKey and split into lists by the
 * type text "number" or "pinyin". Each getter runs one read-only query and maps every row to
 * SideSymbol. The all property joins the two getters' results. Writes go through one
 * insert-or-replace adapter inside a transaction. DatabaseRunnable seeds rows where symbolKey
 * equals symbolValue.
 */
package com.sx.aikeyboard.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.sx.aikeyboard.database.DataBaseKT_Impl
import com.sx.aikeyboard.database.entry.SideSymbol

class SideSymbolDao_Impl(__db: DataBaseKT_Impl) : SideSymbolDao {
   private val __db: DataBaseKT_Impl

   val insertAdapter: EntityInsertAdapter<SideSymbol>

   init {
      this.__db = __db
      insertAdapter = object : EntityInsertAdapter<SideSymbol>() {
         // symbolKey is the primary key, so a key holds one type at a time. Inserting "+" with
         // type pinyin would move it out of the number list instead of adding a second row.
         protected override fun createQuery(): String = "INSERT OR REPLACE INTO `side_symbol` (`symbolKey`,`symbolValue`,`type`) VALUES (?,?,?)"

         protected override fun bind(statement: SQLiteStatement, entity: SideSymbol) {
            statement.bindText(1, entity.symbolKey)
            statement.bindText(2, entity.symbolValue)
            statement.bindText(3, entity.type)
         }
      }
   }

   /**
    * The two queries run one after the other, not in one transaction. With the eight number and
    * eight pinyin symbols seeded, this gives sixteen entries, numbers first. Rows of any other
    * type are left out.
    */
   override val all: List<SideSymbol>
      get() = getNumberSymbols() + getPinyinSymbols()

   override fun getNumberSymbols(): List<SideSymbol> = performBlocking(__db, true, false) { p0 ->
         val _connection = p0 as androidx.sqlite.SQLiteConnection
         // The query has no ORDER BY, so the order within the number list is whatever SQLite
         // returns.
         val _statement = _connection.prepare("select * from side_symbol where type = 'number'")
         try {
             val _cursorSymbolKeyIndex = getColumnIndexOrThrow(_statement, "symbolKey")
             val _cursorSymbolValueIndex = getColumnIndexOrThrow(_statement, "symbolValue")
             val _cursorTypeIndex = getColumnIndexOrThrow(_statement, "type")
             val _result = ArrayList<SideSymbol>()
             while (_statement.step()) {
                 val _item: SideSymbol
                 val _tmpSymbolKey = _statement.getText(_cursorSymbolKeyIndex)
                 val _tmpSymbolValue = _statement.getText(_cursorSymbolValueIndex)
                 val _tmpType = _statement.getText(_cursorTypeIndex)
                 _item = SideSymbol(_tmpSymbolKey, _tmpSymbolValue, _tmpType)
                 _result.add(_item)
             }
             _result
         } finally {
             _statement.close()
         }
   }

   override fun getPinyinSymbols(): List<SideSymbol> = performBlocking(__db, true, false) { p0 ->
         val _connection = p0 as androidx.sqlite.SQLiteConnection
         // Same shape as the number query, but filtered on "pinyin". The order within the list is
         // not fixed by the query either.
         val _statement = _connection.prepare("select * from side_symbol where type = 'pinyin'")
         try {
             val _cursorSymbolKeyIndex = getColumnIndexOrThrow(_statement, "symbolKey")
             val _cursorSymbolValueIndex = getColumnIndexOrThrow(_statement, "symbolValue")
             val _cursorTypeIndex = getColumnIndexOrThrow(_statement, "type")
             val _result = ArrayList<SideSymbol>()
             while (_statement.step()) {
                 val _item: SideSymbol
                 val _tmpSymbolKey = _statement.getText(_cursorSymbolKeyIndex)
                 val _tmpSymbolValue = _statement.getText(_cursorSymbolValueIndex)
                 val _tmpType = _statement.getText(_cursorTypeIndex)
                 _item = SideSymbol(_tmpSymbolKey, _tmpSymbolValue, _tmpType)
                 _result.add(_item)
             }
             _result
         } finally {
             _statement.close()
         }
   }

   /**
    * All rows in the list are written in one transaction, each replacing any row with the same
    * symbolKey.
    */
   override fun insert(argument: List<SideSymbol>) {
      val target = this
      performBlocking(__db, false, true) { p ->
         target.insertAdapter.insert(p, argument)
      }
   }
}
