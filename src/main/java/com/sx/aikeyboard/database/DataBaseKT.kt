/*
 * Declares the app's Room database of five tables at schema version 4, and builds one shared
 * instance when the companion is first initialized. The instance is built from the Launcher's
 * context and allows queries on the main thread. It upgrades older files through three migrations
 * chained 1 to 2, 2 to 3 and 3 to 4, and runs a callback on create and open. database, db,
 * instance and listEntryDao all lead to that single object.
 */
package com.sx.aikeyboard.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.sx.aikeyboard.application.Launcher
import com.sx.aikeyboard.database.dao.ClipDaoBase
import com.sx.aikeyboard.database.dao.ClipboardDao
import com.sx.aikeyboard.database.dao.ItemDao
import com.sx.aikeyboard.database.dao.SideSymbolDao
import com.sx.aikeyboard.database.dao.SkbFunDao
import com.sx.aikeyboard.database.entry.ClipboardEntry
import com.sx.aikeyboard.database.entry.Phrase
import com.sx.aikeyboard.database.entry.SideSymbol
import com.sx.aikeyboard.database.entry.SkbFun
import com.sx.aikeyboard.database.entry.UsedSymbol

/**
 * Raising version needs a matching Migration added to the builder, or Room cannot open a file at
 * the older version; exportSchema = false means no schema file is written.
 */
@Database(entities = [SideSymbol::class, ClipboardEntry::class, UsedSymbol::class, Phrase::class, SkbFun::class], version = 4, exportSchema = false)
abstract class DataBaseKT : RoomDatabase() {

    abstract fun sideSymbolDao(): SideSymbolDao
    abstract fun clipboardDao(): ClipboardDao
    abstract fun usedSymbolDao(): ItemDao
    abstract fun phraseDao(): ClipDaoBase
    abstract fun skbFunDao(): SkbFunDao

    companion object {
        val database: DataBaseKT
        private val MIGRATION_1_2 = PhraseMigration() // 迁移
        private val MIGRATION_2_3 = SkbFunMigration()
        private val MIGRATION_3_4 = SkbFunSeedMigration()
        private val DATABASE_CALLBACK = DatabaseCallback()  // 初始化工作
        private const val DATABASE_NAME = "sx_ime_db"

        /** The same database under the names the callers use. */
        val db: DataBaseKT
            get() = database
        val instance: DataBaseKT
            get() = database

        /**
         * Returns the skbfun DAO of the shared database.
         */
        fun listEntryDao(): SkbFunDao = database.skbFunDao()
        init {
            // Runs once. Launcher.instance.context must already be set when the companion is first
            // touched, or the !! throws and the database is never built.
            database = Room.databaseBuilder(Launcher.instance.context!!, DataBaseKT::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addCallback(DATABASE_CALLBACK)
                    .build()
        }
    }
}
