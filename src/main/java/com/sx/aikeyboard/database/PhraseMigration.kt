/*
 * Moves the schema from version 1 to 2 by adding the phrase table, keyed by its content text; IF
 * NOT EXISTS leaves an existing table alone.
 */
package com.sx.aikeyboard.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PhraseMigration : Migration(1, 2) {

    override fun migrate(db: SupportSQLiteDatabase) {
        val sql = "CREATE TABLE IF NOT EXISTS phrase (content TEXT PRIMARY KEY NOT NULL, isKeep INTEGER NOT NULL, t9 TEXT NOT NULL, qwerty TEXT NOT NULL, lx17 TEXT NOT NULL, time INTEGER NOT NULL)"
        db.execSQL(sql)
    }
}
