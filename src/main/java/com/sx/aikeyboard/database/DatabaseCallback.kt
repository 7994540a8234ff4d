/*
 * Hooks Room's create and open events to queue a DatabaseRunnable on the background executor: 1
 * after a new file is created, and 0 on each open. A new file gets both, create first. The !!
 * throws if the executor is not set yet.
 */
package com.sx.aikeyboard.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.sx.aikeyboard.utils.thread.BackgroundExecutor

class DatabaseCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        BackgroundExecutor.executor!!.execute(DatabaseRunnable(1))
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        BackgroundExecutor.executor!!.execute(DatabaseRunnable(0))
    }
}
