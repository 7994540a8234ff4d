/*
 * Reads and writes the phrase table, which is keyed by content. Each method runs one statement
 * inside performBlocking: reads pass read-only true and no transaction, and writes pass read-only
 * false inside a transaction. Query rows become Phrase objects built from content, isKeep, t9,
 * qwerty, lx17 and time in that order. Both insert overloads share one insert-or-replace adapter,
 * so saving a phrase whose content already exists overwrites that row's codes, isKeep and time.
 */
package com.sx.aikeyboard.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.sx.aikeyboard.database.DataBaseKT_Impl
import com.sx.aikeyboard.database.entry.Phrase

/** The phrase DAO (DataBaseKT.phraseDao). */
class ClipDao_Impl(__db: DataBaseKT_Impl) : ClipDaoBase {
   /**
    * The database every call runs against. It is set once in init.
    */
   private val __db: DataBaseKT_Impl

   /**
    * Built once in init and used by both insert overloads.
    */
   val insertAdapter: EntityInsertAdapter<Phrase>

   init {
      this.__db = __db
      insertAdapter = object : EntityInsertAdapter<Phrase>() {
         // content is the primary key, so inserting existing content replaces the whole row
         // instead of failing.
         protected override fun createQuery(): String = "INSERT OR REPLACE INTO `phrase` (`content`,`isKeep`,`t9`,`qwerty`,`lx17`,`time`) VALUES (?,?,?,?,?,?)"

         protected override fun bind(statement: SQLiteStatement, entity: Phrase) {
            statement.bindText(1, entity.content)
            // isKeep is stored as an INTEGER column, so the Int is widened to Long for binding.
            statement.bindLong(2, entity.isKeep.toLong())
            statement.bindText(3, entity.t9)
            statement.bindText(4, entity.qwerty)
            statement.bindText(5, entity.lx17)
            statement.bindLong(6, entity.time)
         }
      }
   }

   // This query returns rows with isKeep set first, newest time first within each group.
   // An empty table gives an empty list, never null.
   override fun getAll(): List<Phrase> = performBlocking(__db, true, false) { p0 ->
         val _connection = p0 as androidx.sqlite.SQLiteConnection
         val _statement = _connection.prepare("select * from phrase ORDER BY isKeep DESC, time DESC")
         try {
             // getColumnIndexOrThrow throws if a column is missing. The finally block still
             // closes the statement on that path.
             val _cursorContentIndex = getColumnIndexOrThrow(_statement, "content")
             val _cursorIsKeepIndex = getColumnIndexOrThrow(_statement, "isKeep")
             val _cursorT9Index = getColumnIndexOrThrow(_statement, "t9")
             val _cursorQwertyIndex = getColumnIndexOrThrow(_statement, "qwerty")
             val _cursorLX17Index = getColumnIndexOrThrow(_statement, "lx17")
             val _cursorTimeIndex = getColumnIndexOrThrow(_statement, "time")
             // An empty table leaves this list empty. The loop body never runs.
             val _result = ArrayList<Phrase>()
             while (_statement.step()) {
                 val _item: Phrase
                 val _tmpContent = _statement.getText(_cursorContentIndex)
                 // getLong(...).toInt() keeps only the low 32 bits, so a stored value
                 // outside the Int range changes silently.
                 val _tmpIsKeep = _statement.getLong(_cursorIsKeepIndex).toInt()
                 val _tmpT9 = _statement.getText(_cursorT9Index)
                 val _tmpQwerty = _statement.getText(_cursorQwertyIndex)
                 val _tmpLX17 = _statement.getText(_cursorLX17Index)
                 val _tmpTime = _statement.getLong(_cursorTimeIndex)
                 _item = Phrase(_tmpContent, _tmpIsKeep, _tmpT9, _tmpQwerty, _tmpLX17, _tmpTime)
                 _result.add(_item)
             }
             // The last expression of the block is what performBlocking returns to the caller.
             _result
         } finally {
             _statement.close()
         }
   }

   /**
    * Removes the single row whose content equals param exactly. If no row matches, nothing changes
    * and no error is raised.
    */
   override fun delete(param: String) {
      performBlocking(__db, false, true) { value ->
         val connection = value as SQLiteConnection
         val statement = connection.prepare("delete from phrase where content = ?")
         try {
             statement.bindText(1, param)
             // One step runs the DELETE. It returns no rows, so the result of step is ignored.
             statement.step()
         } finally {
             statement.close()
         }
         // The block returns Unit, so performBlocking's result has no value.
         Unit
      }
   }

   override fun getByCode(param: String): List<Phrase> = performBlocking(__db, true, false) { value ->
         val connection = value as SQLiteConnection
         // The same key is matched against all three layout columns. Kept phrases sort
         // first, then the newest.
         val statement = connection.prepare("select * from phrase  where qwerty = ? or t9 = ? or lx17 = ? ORDER BY isKeep DESC, time DESC")
         try {
             // The same key fills all three placeholders. A row is returned once even if its code
             // matches in several columns, for example qwerty "ni" and lx17 "ni".
             statement.bindText(1, param)
             statement.bindText(2, param)
             statement.bindText(3, param)
             // Column indexes are looked up once before stepping, and the lookup throws if
             // a column is missing.
             val contentIndex = getColumnIndexOrThrow(statement, "content")
             val isKeepIndex = getColumnIndexOrThrow(statement, "isKeep")
             val t9Index = getColumnIndexOrThrow(statement, "t9")
             val qwertyIndex = getColumnIndexOrThrow(statement, "qwerty")
             val lx17Index = getColumnIndexOrThrow(statement, "lx17")
             val timeIndex = getColumnIndexOrThrow(statement, "time")
             val list = ArrayList<Phrase>()
             // Each step advances to the next matching row. A key that matches no code ends the
             // loop at once and returns an empty list.
             while (statement.step()) {
                 val content = statement.getText(contentIndex)
                 val isKeep = statement.getLong(isKeepIndex).toInt()
                 val t9 = statement.getText(t9Index)
                 val qwerty = statement.getText(qwertyIndex)
                 val lx17 = statement.getText(lx17Index)
                 val time = statement.getLong(timeIndex)
                 list.add(Phrase(content, isKeep, t9, qwerty, lx17, time))
             }
             list
         } finally {
             statement.close()
         }
   }

   /**
    * Runs the single-row insert in a write transaction. The adapter binds the phrase's six fields
    * in the column order of the adapter's query.
    */
   override fun insert(argument: Phrase) {
      val target = this
      performBlocking(__db, false, true) { p ->
         target.insertAdapter.insert(p, argument)
      }
   }

   /**
    * The whole list is written in one transaction. A failure partway through is rolled back
    * together with the rows written before it. An empty list writes nothing.
    */
   override fun insert(argument: List<Phrase>) {
      val target = this
      performBlocking(__db, false, true) { p ->
         target.insertAdapter.insert(p, argument)
      }
   }
}
