/*
 * Reads and writes the usedSymbol table of recently used symbols and emoji through Room's
 * connection API. Each method wraps its SQL in performBlocking, which blocks the caller until the
 * block returns. The reads use a read-only connection outside a transaction, while trim and insert
 * use a writable connection inside a transaction. getEmoji and getSymbol return rows newest first
 * by time. count and trim let a caller cap how many rows of one type are kept, by deleting the
 * oldest. Each statement prepared here is closed in a finally block, so a failing step does not
 * leave it open.
 */
package com.sx.aikeyboard.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.sx.aikeyboard.database.DataBaseKT_Impl
import com.sx.aikeyboard.database.entry.UsedSymbol

class UsedSymbolDao_Impl(__db: DataBaseKT_Impl) : UsedSymbolDao {
   private val __db: DataBaseKT_Impl

   private val __insertAdapterOfUsedSymbol: EntityInsertAdapter<UsedSymbol>

   init {
      this.__db = __db
      __insertAdapterOfUsedSymbol = UsedSymbolInsertAdapter()
      UsedSymbolDeleteAdapter()
      UsedSymbolUpdateAdapter()
   }

   val insertAdapter: EntityInsertAdapter<UsedSymbol>
      get() = __insertAdapterOfUsedSymbol

   /**
    * Column indexes are looked up by name before stepping, so a missing column throws before any
    * row is read. An empty table gives an empty list.
    */
   override fun getEmoji(): List<UsedSymbol> = performBlocking(__db, true, false) { p0 ->
         val _connection = p0 as androidx.sqlite.SQLiteConnection
         val _statement = _connection.prepare("select * from usedSymbol where type = 'emoji' ORDER BY time DESC")
         try {
             val _cursorSymbolIndex = getColumnIndexOrThrow(_statement, "symbol")
             val _cursorTypeIndex = getColumnIndexOrThrow(_statement, "type")
             val _cursorTimeIndex = getColumnIndexOrThrow(_statement, "time")
             val _result = ArrayList<UsedSymbol>()
             while (_statement.step()) {
                 val _item: UsedSymbol
                 val _tmpSymbol = _statement.getText(_cursorSymbolIndex)
                 val _tmpType = _statement.getText(_cursorTypeIndex)
                 val _tmpTime = _statement.getLong(_cursorTimeIndex)
                 _item = UsedSymbol(_tmpSymbol, _tmpType, _tmpTime)
                 _result.add(_item)
             }
             _result
         } finally {
             _statement.close()
         }
   }

   /**
    * Same read as getEmoji but for type 'symbol', which is the default type of a new UsedSymbol.
    */
   override fun getSymbol(): List<UsedSymbol> = performBlocking(__db, true, false) { p0 ->
         val _connection = p0 as androidx.sqlite.SQLiteConnection
         val _statement = _connection.prepare("select * from usedSymbol where type = 'symbol' ORDER BY time DESC")
         try {
             val _cursorSymbolIndex = getColumnIndexOrThrow(_statement, "symbol")
             val _cursorTypeIndex = getColumnIndexOrThrow(_statement, "type")
             val _cursorTimeIndex = getColumnIndexOrThrow(_statement, "time")
             val _result = ArrayList<UsedSymbol>()
             while (_statement.step()) {
                 val _item: UsedSymbol
                 val _tmpSymbol = _statement.getText(_cursorSymbolIndex)
                 val _tmpType = _statement.getText(_cursorTypeIndex)
                 val _tmpTime = _statement.getLong(_cursorTimeIndex)
                 _item = UsedSymbol(_tmpSymbol, _tmpType, _tmpTime)
                 _result.add(_item)
             }
             _result
         } finally {
             _statement.close()
         }
   }

   override fun count(param: String): Int = performBlocking(__db, true, false) { value ->
         val connection = value as SQLiteConnection
         val statement = connection.prepare("SELECT COUNT(*) FROM usedSymbol where type = ?")
         try {
             statement.bindText(1, param)
             // COUNT(*) always yields one row, so the 0 branch only covers a step that finds
             // nothing. The long result is narrowed to Int.
             if (statement.step()) statement.getLong(0).toInt() else 0
         } finally {
             statement.close()
         }
   }

   override fun trim(type: String, param: Int) {
      performBlocking(__db, false, true) { any ->
         val symbolType = type as String
         val connection = any as SQLiteConnection
         // Removes the param oldest rows of one type. With 30 'emoji' rows and param 5, the
         // subquery picks the 5 smallest times, and those rows are deleted, leaving 25. param 0
         // deletes nothing, and a param above the row count clears that type. symbol is the
         // primary key, so IN matches exactly the chosen rows.
         val _stmt = connection.prepare("DELETE FROM usedSymbol WHERE symbol IN ( SELECT symbol FROM usedSymbol WHERE type = ? ORDER BY time ASC LIMIT ?)")
         try {
             var _argIndex = 1
             _stmt.bindText(_argIndex, symbolType)
             _argIndex = 2
             _stmt.bindLong(_argIndex, param.toLong())
             _stmt.step()
         } finally {
             _stmt.close()
         }
         // The block must return a value, so Unit is returned explicitly.
         Unit
      }
   }

   override fun insert(argument: UsedSymbol) {
      val target = this
      // Rows are keyed by symbol, so what happens when a symbol is already stored depends on the
      // insert adapter's query.
      performBlocking(__db, false, true) { p ->
         (target as UsedSymbolDao_Impl).insertAdapter.insert(p as SQLiteConnection, argument as UsedSymbol)
      }
   }
}
