/*
 * Reads and writes the skbfun table, whose rows are keyed by the pair of name and isKeep.
 * getKeepList and getByName read only rows with isKeep 1. getSortList reads rows with isKeep 0 by
 * position. Single-entity writes hand this DAO, the entity and a code to SkbFunWriteFunction
 * inside a transaction: update passes 0, insert 1 and delete 2. The adapters built in init match
 * rows on both key columns, and the list insert writes through the insert adapter directly.
 */
package com.sx.aikeyboard.database.dao

import R.SkbFunWriteFunction
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.sx.aikeyboard.database.DataBaseKT_Impl
import com.sx.aikeyboard.database.entry.SkbFun

class SkbFunDao_Impl(__db: DataBaseKT_Impl) : SkbFunDao {
   private val __db: DataBaseKT_Impl

   /**
    * The same database as __db, exposed with the type RoomDatabase.
    */
   val db: RoomDatabase
      get() = __db

   val insertAdapter: EntityInsertAdapter<SkbFun>

   val updateAdapter: EntityDeleteOrUpdateAdapter<SkbFun>

   val deleteAdapter: EntityDeleteOrUpdateAdapter<SkbFun>

   init {
      this.__db = __db
      insertAdapter = object : EntityInsertAdapter<SkbFun>() {
         // Replacement happens only when both name and isKeep match. The seeded rows ("TextEdit",
         // 0, 15) and ("TextEdit", 1, 0) therefore sit side by side.
         protected override fun createQuery(): String = "INSERT OR REPLACE INTO `skbfun` (`name`,`isKeep`,`position`) VALUES (?,?,?)"

         protected override fun bind(statement: SQLiteStatement, entity: SkbFun) {
            statement.bindText(1, entity.name)
            statement.bindLong(2, entity.isKeep.toLong())
            statement.bindLong(3, entity.position.toLong())
         }
      }
      updateAdapter = object : EntityDeleteOrUpdateAdapter<SkbFun>() {
         // The WHERE clause uses the entity's own name and isKeep, and SET writes the same values
         // back. In effect only position can change, and an entity with no matching row updates
         // nothing.
         protected override fun createQuery(): String = "UPDATE OR ABORT `skbfun` SET `name` = ?,`isKeep` = ?,`position` = ? WHERE `name` = ? AND `isKeep` = ?"

         protected override fun bind(statement: SQLiteStatement, entity: SkbFun) {
            statement.bindText(1, entity.name)
            statement.bindLong(2, entity.isKeep.toLong())
            statement.bindLong(3, entity.position.toLong())
            statement.bindText(4, entity.name)
            statement.bindLong(5, entity.isKeep.toLong())
         }
      }
      deleteAdapter = object : EntityDeleteOrUpdateAdapter<SkbFun>() {
         // Deletes only the row with this exact name and isKeep. The other row for the same name,
         // if any, stays.
         protected override fun createQuery(): String = "DELETE FROM `skbfun` WHERE `name` = ? AND `isKeep` = ?"

         protected override fun bind(statement: SQLiteStatement, entity: SkbFun) {
            statement.bindText(1, entity.name)
            statement.bindLong(2, entity.isKeep.toLong())
         }
      }
   }

   /**
    * Selects only kept rows (isKeep 1). An empty result gives an empty list.
    */
   override fun getKeepList(): List<SkbFun> = performBlocking(__db, true, false) { p0 ->
         val _connection = p0 as androidx.sqlite.SQLiteConnection
         // This SQL has no ORDER BY, so the order of rows is not fixed.
         val _statement = _connection.prepare("select * from skbfun  where isKeep = 1")
         try {
             val _cursorNameIndex = getColumnIndexOrThrow(_statement, "name")
             val _cursorIsKeepIndex = getColumnIndexOrThrow(_statement, "isKeep")
             val _cursorPositionIndex = getColumnIndexOrThrow(_statement, "position")
             val _result = ArrayList<SkbFun>()
             while (_statement.step()) {
                 val _item: SkbFun
                 val _tmpName = _statement.getText(_cursorNameIndex)
                 val _tmpIsKeep = _statement.getLong(_cursorIsKeepIndex).toInt()
                 val _tmpPosition = _statement.getLong(_cursorPositionIndex).toInt()
                 _item = SkbFun(_tmpName, _tmpIsKeep, _tmpPosition)
                 _result.add(_item)
             }
             _result
         } finally {
             _statement.close()
         }
   }

   /**
    * Selects only rows with isKeep 0.
    */
   override fun getSortList(): List<SkbFun> = performBlocking(__db, true, false) { p0 ->
         val _connection = p0 as androidx.sqlite.SQLiteConnection
         // The rows come in ascending position order, so callers can use list order as
         // display order.
         val _statement = _connection.prepare("select * from skbfun  where isKeep = 0 ORDER BY position ASC")
         try {
             val _cursorNameIndex = getColumnIndexOrThrow(_statement, "name")
             val _cursorIsKeepIndex = getColumnIndexOrThrow(_statement, "isKeep")
             val _cursorPositionIndex = getColumnIndexOrThrow(_statement, "position")
             val _result = ArrayList<SkbFun>()
             while (_statement.step()) {
                 val _item: SkbFun
                 val _tmpName = _statement.getText(_cursorNameIndex)
                 val _tmpIsKeep = _statement.getLong(_cursorIsKeepIndex).toInt()
                 val _tmpPosition = _statement.getLong(_cursorPositionIndex).toInt()
                 _item = SkbFun(_tmpName, _tmpIsKeep, _tmpPosition)
                 _result.add(_item)
             }
             _result
         } finally {
             _statement.close()
         }
   }

   /**
    * Because the key is (name, isKeep), at most one kept row can match. With the seeded rows,
    * "TextEdit" returns ("TextEdit", 1, 0), while a name that exists only with isKeep 0 returns
    * null.
    */
   override fun getByName(param: String): SkbFun? = performBlocking(__db, true, false) { value ->
         val connection = value as SQLiteConnection
         val statement = connection.prepare("select * from skbfun where name = ? AND isKeep = 1")
         try {
             // The name is bound once to the single placeholder. isKeep is fixed to 1 in the SQL.
             statement.bindText(1, param)
             val nameIndex = getColumnIndexOrThrow(statement, "name")
             val isKeepIndex = getColumnIndexOrThrow(statement, "isKeep")
             val positionIndex = getColumnIndexOrThrow(statement, "position")
             // Only the first matching row is read. The result is null when no kept entry
             // has this name.
             if (statement.step()) {
                 val name = statement.getText(nameIndex)
                 val isKeep = statement.getLong(isKeepIndex).toInt()
                 val position = statement.getLong(positionIndex).toInt()
                 SkbFun(name, isKeep, position)
             } else {
                 null
             }
         } finally {
             statement.close()
         }
   }

   override fun update(skbFun: SkbFun) {
      // Code 0 is passed with this DAO and the entity, and the write runs in a transaction.
      performBlocking(__db, false, true, SkbFunWriteFunction(this, skbFun, 0))
   }

   override fun insert(skbFun: SkbFun) {
      // Code 1, in a transaction. A row with the same name and isKeep is replaced, as the
      // interface states.
      performBlocking(__db, false, true, SkbFunWriteFunction(this, skbFun, 1))
   }

   override fun delete(skbFun: SkbFun) {
      // Code 2, in a transaction.
      performBlocking(__db, false, true, SkbFunWriteFunction(this, skbFun, 2))
   }

   /**
    * The whole list is written in one transaction through the insert-or-replace adapter. If two
    * entries in the list share both name and isKeep, the later one is the row that remains.
    */
   override fun insert(argument: ArrayList<SkbFun>) {
      val target = this
      performBlocking(__db, false, true) { p ->
         target.insertAdapter.insert(p, argument)
      }
   }
}
