/*
 * Exercises the Room database DataBaseKT three ways: the shared instance as first created and
 * seeded; a version 1 SQLite file built by hand and opened through the three migrations; and an
 * in-memory database whose DAOs go through insert, update, trim and delete. The databases built
 * here allow main-thread queries, so every call runs on the test thread.
 */
package com.sx.aikeyboard.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.sx.aikeyboard.database.entry.ClipboardEntry
import com.sx.aikeyboard.database.entry.Phrase
import com.sx.aikeyboard.database.entry.SkbFun
import com.sx.aikeyboard.database.entry.UsedSymbol
import com.sx.aikeyboard.utils.thread.BackgroundExecutor
import com.sx.android.base.AppContext
import java.util.concurrent.ExecutorService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBaseKTTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun freshDatabaseIsSeeded() {
        // Assigned before DataBaseKT.database is first read in this test.
        AppContext.appContext = app
        val db = DataBaseKT.database
        assertEquals(0, db.clipboardDao().count())
        (BackgroundExecutor.executor as ExecutorService).submit {}.get()
        // Seed rows are read only after the empty task submitted to BackgroundExecutor has
        // finished.
        assertEquals(listOf("+", "-"), db.sideSymbolDao().getNumberSymbols().take(2).map { it.symbolKey })
        assertEquals(16, DataBaseKT.instance.sideSymbolDao().all.size)
        // TextEdit shows up twice: getByName returns the row holding 1 and 0, while the sort list
        // holds only the one with 0 and 15.
        assertEquals(SkbFun("TextEdit", 1, 0), DataBaseKT.listEntryDao().getByName("TextEdit"))
        assertEquals(listOf(SkbFun("TextEdit", 0, 15)), db.skbFunDao().getSortList())
    }

    @Test
    fun version1FileMigratesTo4() {
        val file = app.getDatabasePath("v1.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE side_symbol (symbolKey TEXT NOT NULL PRIMARY KEY, symbolValue TEXT NOT NULL, type TEXT NOT NULL)")
            it.execSQL("CREATE TABLE clipboard (content TEXT NOT NULL PRIMARY KEY, isKeep INTEGER NOT NULL, time INTEGER NOT NULL)")
            it.execSQL("CREATE TABLE usedSymbol (symbol TEXT NOT NULL PRIMARY KEY, type TEXT NOT NULL, time INTEGER NOT NULL)")
            it.execSQL("INSERT INTO clipboard VALUES ('kept text', 1, 5)")
            // Version 1 makes Room run the chained migrations on first open; if the migrated
            // schema did not match the entities, Room would throw there.
            it.version = 1
        }
        val db = Room.databaseBuilder(app, DataBaseKT::class.java, "v1.db").allowMainThreadQueries()
            .addMigrations(PhraseMigration(), SkbFunMigration(), SkbFunSeedMigration()).build()
        assertEquals(listOf(ClipboardEntry("kept text", 1, 5)), db.clipboardDao().getAll())
        // The v1 file had no SkbFun table, so this row comes from the migrations.
        assertEquals(listOf(SkbFun("TextEdit", 1, 0)), db.skbFunDao().getKeepList())
        assertEquals(emptyList<Phrase>(), db.phraseDao().getAll())
        db.close()
    }

    @Test
    fun daosReadAndWrite() {
        val db = Room.inMemoryDatabaseBuilder(app, DataBaseKT::class.java).allowMainThreadQueries().build()
        val clips = db.clipboardDao()
        listOf(1L, 2L, 3L).forEach { clips.insert(ClipboardEntry("c$it", 0, it)) }
        clips.update(ClipboardEntry("c1", 1, 1))
        // c1 now has 1 in its second field and leads; c3 (time 3) comes before c2 (time 2).
        assertEquals(listOf("c1", "c3", "c2"), clips.getAll().map { it.content })
        clips.trim(1)
        clips.delete("c3")
        // trim(1) followed by deleting c3 leaves only c2, so trim(1) took out c1.
        assertEquals(listOf("c2"), clips.getAll().map { it.content })
        clips.delete(ClipboardEntry("c2"))
        assertEquals(0, clips.count())

        db.phraseDao().insert(listOf(Phrase("你好", 0, "64", "nh", "n", 1), Phrase("再见", 0, "93", "zj", "z", 2)))
        db.phraseDao().insert(Phrase("拿好", 1, "64", "nh", "n", 0))
        // Both this and the getAll check fit an order by the second field, then the last, highest
        // first: 拿好 (1, 0) before 你好 (0, 1), and 再见 (0, 2) before 你好 (0, 1).
        assertEquals(listOf("拿好", "你好"), db.phraseDao().getByCode("nh").map { it.content })
        db.phraseDao().delete("拿好")
        assertEquals(listOf("再见", "你好"), db.phraseDao().getAll().map { it.content })

        val used = db.usedSymbolDao()
        listOf("a" to 1L, "b" to 2L, "c" to 3L).forEach { (s, t) -> used.insert(UsedSymbol(s, "symbol", t)) }
        used.insert(UsedSymbol("😀", "emoji", 4))
        assertEquals(3, used.count("symbol"))
        // Of the three symbol rows only the newest, c, is left; the emoji row has another type and
        // is untouched.
        used.trim("symbol", 2)
        assertEquals(listOf("c"), used.getSymbol().map { it.symbol })
        assertEquals(listOf("😀"), used.getEmoji().map { it.symbol })

        val skb = db.skbFunDao()
        listOf("Emojicon", "ClipBoard", "Phrases").forEachIndexed { i, name -> skb.insert(SkbFun(name, 0, 2 - i)) }
        skb.update(SkbFun("Emojicon", 0, 0))
        skb.update(SkbFun("Phrases", 0, 2))
        assertEquals(listOf("Emojicon", "ClipBoard", "Phrases"), skb.getSortList().map { it.name })
        skb.insert(SkbFun("Phrases"))
        skb.delete(SkbFun("Phrases", 0, 2))
        // SkbFun("Phrases") equals ("Phrases", 1, 0) and outlives deleting ("Phrases", 0, 2), so
        // the two rows were stored apart.
        assertEquals(listOf(SkbFun("Phrases", 1, 0)), skb.getKeepList())
        // Emojicon only has a row with 0 in its second field; like TextEdit above, getByName only
        // returned a row holding 1.
        assertNull(skb.getByName("Emojicon"))
        db.close()
    }
}
