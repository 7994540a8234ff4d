/*
 * Moves version 3 to 4 by seeding two TextEdit rows, one for each isKeep value; a plain INSERT
 * fails if either key pair already exists.
 */
package com.sx.aikeyboard.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SkbFunSeedMigration : Migration(3, 4) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("INSERT INTO skbfun (name, isKeep, position) VALUES ('TextEdit', 0, 15)")
        db.execSQL("INSERT INTO skbfun (name, isKeep, position) VALUES ('TextEdit', 1, 0)")
    }
}
