/*
 * Implements ClipboardDao over Room's SQLite connections. Each method hands performBlocking a
 * block that gets a connection. Reads pass read-only true and no transaction; writes pass
 * read-only false inside a transaction. Plain queries are prepared inline and their statements are
 * closed in finally, even when a step throws. Entity writes use the three adapters built once in
 * init, which bind the entity's content, isKeep and time in column order.
 */
package com.sx.aikeyboard.database.dao

import R.ClipboardWriteFunction
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.sx.aikeyboard.database.DataBaseKT_Impl
import com.sx.aikeyboard.database.entry.ClipboardEntry

class ClipboardDao_Impl(__db: DataBaseKT_Impl) : ClipboardDao {
   private val __db: DataBaseKT_Impl

   val insertAdapter: EntityInsertAdapter<ClipboardEntry>

   val deleteAdapter: EntityDeleteOrUpdateAdapter<ClipboardEntry>

   val updateAdapter: EntityDeleteOrUpdateAdapter<ClipboardEntry>

   init {
      this.__db = __db
      insertAdapter = object : EntityInsertAdapter<ClipboardEntry>() {
         // On a uniqueness conflict the old row is replaced rather than the insert failing.
         protected override fun createQuery(): String = "INSERT OR REPLACE INTO `clipboard` (`content`,`isKeep`,`time`) VALUES (?,?,?)"

         protected override fun bind(statement: SQLiteStatement, entity: ClipboardEntry) {
            statement.bindText(1, entity.content)
            // isKeep is stored as a long; getAll turns it back into an Int with toInt.
            statement.bindLong(2, entity.isKeep.toLong())
            statement.bindLong(3, entity.time)
         }
      }
      deleteAdapter = object : EntityDeleteOrUpdateAdapter<ClipboardEntry>() {
         protected override fun createQuery(): String = "DELETE FROM `clipboard` WHERE `content` = ?"

         protected override fun bind(statement: SQLiteStatement, entity: ClipboardEntry) {
            statement.bindText(1, entity.content)
         }
      }
      updateAdapter = object : EntityDeleteOrUpdateAdapter<ClipboardEntry>() {
         // Content is bound both as the new value and as the match key, so an update changes a
         // row's isKeep and time but never moves it to other content.
         protected override fun createQuery(): String = "UPDATE OR ABORT `clipboard` SET `content` = ?,`isKeep` = ?,`time` = ? WHERE `content` = ?"

         protected override fun bind(statement: SQLiteStatement, entity: ClipboardEntry) {
            statement.bindText(1, entity.content)
            statement.bindLong(2, entity.isKeep.toLong())
            statement.bindLong(3, entity.time)
            statement.bindText(4, entity.content)
         }
      }
   }

   override fun count(): Int = performBlocking(__db, true, false, fun(p1: SQLiteConnection): Int {
         val connection = p1 as SQLiteConnection
         val statement = connection.prepare("SELECT COUNT(*) FROM clipboard")
         try {
             // COUNT(*) yields one row, so the 0 fallback only applies if step finds none; the
             // long is narrowed to Int.
             return if (statement.step()) statement.getLong(0).toInt() else 0
         } finally {
             statement.close()
         }
   })

   override fun getAll(): List<ClipboardEntry> = performBlocking(__db, true, false, fun(p1: SQLiteConnection): List<ClipboardEntry> {
         val connection = p1 as SQLiteConnection
         val statement = connection.prepare("select * from clipboard ORDER BY isKeep DESC, time DESC")
         try {
             // Column indexes are looked up by name once, before the loop, and reused for every
             // row.
             val contentIndex = getColumnIndexOrThrow(statement, "content")
             val isKeepIndex = getColumnIndexOrThrow(statement, "isKeep")
             val timeIndex = getColumnIndexOrThrow(statement, "time")
             val list = ArrayList<ClipboardEntry>()
             while (statement.step()) {
                 list.add(
                     ClipboardEntry(
                         statement.getText(contentIndex),
                         statement.getLong(isKeepIndex).toInt(),
                         statement.getLong(timeIndex),
                     )
                 )
             }
             return list
         } finally {
             statement.close()
         }
   })

   override fun deleteAll() {
      // Removes kept entries as well as unkept ones.
      performBlocking(__db, false, true, fun(p1: SQLiteConnection): Unit {
         val connection = p1 as SQLiteConnection
         val statement = connection.prepare("delete from clipboard")
         try {
             statement.step()
         } finally {
             statement.close()
         }
         return Unit
      })
   }

   override fun delete(param: String) {
      performBlocking(__db, false, true) { value ->
         val connection = value as SQLiteConnection
         val statement = connection.prepare("delete from clipboard where content = ?")
         try {
             statement.bindText(1, param)
             statement.step()
         } finally {
             statement.close()
         }
         Unit
      }
   }

   override fun trim(param: Int) {
      performBlocking(__db, false, true) { any ->
         val connection = any as SQLiteConnection
         // The subquery orders by time alone, so kept entries count among the oldest too. With 53
         // rows and a limit of 50, DatabaseRunnable passes 3 and the three earliest times go.
         // LIMIT 0 deletes nothing.
         val _stmt = connection.prepare("DELETE FROM clipboard WHERE content IN ( SELECT content FROM clipboard ORDER BY time ASC LIMIT ?)")
         try {
             var _argIndex = 1
             _stmt.bindLong(_argIndex, param.toLong())
             _stmt.step()
         } finally {
             _stmt.close()
         }
         Unit
      }
   }

   override fun insert(entity: ClipboardEntry) {
      // Insert and entity delete run in a write transaction through ClipboardWriteFunction, with
      // kinds 0 and 1.
      performBlocking(__db, false, true, ClipboardWriteFunction(this, entity, 0))
   }

   override fun delete(entity: ClipboardEntry) {
      performBlocking(__db, false, true, ClipboardWriteFunction(this, entity, 1))
   }

   override fun update(entity: ClipboardEntry) {
      // The adapter runs the UPDATE built in init, matching the row by the entity's content.
      performBlocking(__db, false, true) { _connection -> updateAdapter.handle(_connection, entity) }
   }
}
