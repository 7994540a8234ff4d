/*
 * Moves version 2 to 3 by adding skbfun, keyed by name together with isKeep, so one name may
 * appear twice.
 */
package com.sx.aikeyboard.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SkbFunMigration : Migration(2, 3) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS skbfun (name TEXT NOT NULL, isKeep INTEGER NOT NULL, position INTEGER NOT NULL, PRIMARY KEY (name, isKeep))")
    }
}
