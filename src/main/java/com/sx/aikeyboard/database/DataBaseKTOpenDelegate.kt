/*
 * Creates, drops and checks the version 4 schema of DataBaseKT for Room. createAllTables builds
 * five entity tables and the master table that holds the identity hash. dropAllTables removes only
 * the five entity tables. onOpen passes the connection to the database's invalidation tracker
 * setup, and onPreMigrate clears FTS sync triggers before migrations run. onValidateSchema builds
 * the expected layout of each table with the table helper, compares it with what is on disk, and
 * stops at the first mismatch.
 */
package com.sx.aikeyboard.database

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Creates and validates the version 4 schema of DataBaseKT: one table per entity, named and keyed
 * as the entities and the migrations name them.
 */
class DataBaseKTOpenDelegate(private val __db: DataBaseKT_Impl) :
   RoomOpenDelegate(4, "8f15d690fbd58a6c06af11197585613f", "8f15d690fbd58a6c06af11197585613f") {

   /**
    * IF NOT EXISTS lets this run against a file that already has some of the tables without
    * failing.
    */
   public override fun createAllTables(connection: SQLiteConnection) {
      connection.execSQL("CREATE TABLE IF NOT EXISTS `side_symbol` (`symbolKey` TEXT NOT NULL, `symbolValue` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`symbolKey`))")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `clipboard` (`content` TEXT NOT NULL, `isKeep` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`content`))")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `usedSymbol` (`symbol` TEXT NOT NULL, `type` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`symbol`))")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `phrase` (`content` TEXT NOT NULL, `isKeep` INTEGER NOT NULL, `t9` TEXT NOT NULL, `qwerty` TEXT NOT NULL, `lx17` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`content`))")
      // The key is the pair (name, isKeep), so one name can have two rows: one with isKeep 0 and
      // one with isKeep 1.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `skbfun` (`name` TEXT NOT NULL, `isKeep` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`name`, `isKeep`))")
      connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      // INSERT OR REPLACE on the fixed id 42 keeps a single row. The hash written here is the same
      // string passed twice to the constructor, so changing one copy without the others makes the
      // stored and expected identity differ.
      connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f15d690fbd58a6c06af11197585613f')")
   }

   /**
    * room_master_table is not dropped here, so the identity row survives a drop.
    */
   public override fun dropAllTables(connection: SQLiteConnection) {
      connection.execSQL("DROP TABLE IF EXISTS `side_symbol`")
      connection.execSQL("DROP TABLE IF EXISTS `clipboard`")
      connection.execSQL("DROP TABLE IF EXISTS `usedSymbol`")
      connection.execSQL("DROP TABLE IF EXISTS `phrase`")
      connection.execSQL("DROP TABLE IF EXISTS `skbfun`")
   }

   public override fun onCreate(connection: SQLiteConnection) {
   }

   /**
    * Runs on every open, not only after creation, so table-change tracking is set up for each
    * connection.
    */
   public override fun onOpen(connection: SQLiteConnection) {
      __db.initInvalidationTracker(connection)
   }

   /**
    * Runs before any migration step, so triggers tied to FTS tables do not fire while tables are
    * altered.
    */
   public override fun onPreMigrate(connection: SQLiteConnection) {
      dropFtsSyncTriggers(connection)
   }

   public override fun onPostMigrate(connection: SQLiteConnection) {
   }

   /**
    * Tables are checked in list order. The first one whose TableInfo read from disk is not equal
    * to the expected one ends the check, and later tables are not read.
    */
   public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
      val tables = listOf(
         table("side_symbol", "symbolKey" to "TEXT", "symbolValue" to "TEXT", "type" to "TEXT", keys = listOf("symbolKey")),
         table("clipboard", "content" to "TEXT", "isKeep" to "INTEGER", "time" to "INTEGER", keys = listOf("content")),
         table("usedSymbol", "symbol" to "TEXT", "type" to "TEXT", "time" to "INTEGER", keys = listOf("symbol")),
         table("phrase", "content" to "TEXT", "isKeep" to "INTEGER", "t9" to "TEXT", "qwerty" to "TEXT", "lx17" to "TEXT", "time" to "INTEGER", keys = listOf("content")),
         table("skbfun", "name" to "TEXT", "isKeep" to "INTEGER", "position" to "INTEGER", keys = listOf("name", "isKeep")),
      )
      for (_info in tables) {
         val _existing = TableInfo.read(connection, _info.name)
         if (_info != _existing) {
            // The message shows the table name twice, followed by both layouts, for example
            // "skbfun(skbfun).", then the expected and found TableInfo.
            return RoomOpenDelegate.ValidationResult(false, "${_info.name}(${_info.name}).\n Expected:\n$_info\n Found:\n$_existing")
         }
      }
      return RoomOpenDelegate.ValidationResult(true, null)
   }

   /** An entity's table: every column NOT NULL, keys numbered in the order given. */
   private fun table(name: String, vararg columns: Pair<String, String>, keys: List<String>): TableInfo {
      val _columns = LinkedHashMap<String, TableInfo.Column>()
      for ((column, type) in columns) {
         // The key position is the column's index in keys plus one, so non-key columns get 0. For
         // skbfun with keys name and isKeep, name gets 1, isKeep gets 2 and position gets 0.
         _columns[column] = TableInfo.Column(column, type, true, keys.indexOf(column) + 1, null, TableInfo.CREATED_FROM_ENTITY)
      }
      // The empty sets mean no foreign keys and no indices are expected on any table.
      return TableInfo(name, _columns, mutableSetOf(), mutableSetOf())
   }
}
