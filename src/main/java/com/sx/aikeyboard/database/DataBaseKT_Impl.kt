/*
 * Gives the concrete database class that Room looks up for DataBaseKT by its _Impl name. Each DAO
 * is built lazily on first request and then reused, and every DAO is bound to this database. The
 * same five table names appear in the invalidation tracker and in clearAllTables, so a new entity
 * must be added to both lists. Opening and schema handling go to DataBaseKTOpenDelegate, and no
 * auto migrations or type converters are declared.
 */
package com.sx.aikeyboard.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import com.sx.aikeyboard.database.dao.ClipDaoBase
import com.sx.aikeyboard.database.dao.ClipDao_Impl
import com.sx.aikeyboard.database.dao.ClipboardDao
import com.sx.aikeyboard.database.dao.ClipboardDao_Impl
import com.sx.aikeyboard.database.dao.ItemDao
import com.sx.aikeyboard.database.dao.ItemDao_Impl
import com.sx.aikeyboard.database.dao.SideSymbolDao
import com.sx.aikeyboard.database.dao.SideSymbolDao_Impl
import com.sx.aikeyboard.database.dao.SkbFunDao
import com.sx.aikeyboard.database.dao.SkbFunDao_Impl
import kotlin.reflect.KClass

class DataBaseKT_Impl : DataBaseKT() {
    /**
     * lazy is synchronized by default, so concurrent first calls still build only one DAO.
     */
    private val _clipboardDao: Lazy<ClipboardDao> = lazy { ClipboardDao_Impl(this) }
    private val _usedSymbolDao: Lazy<ItemDao> = lazy { ItemDao_Impl(this) }
    private val _sideSymbolDao: Lazy<SideSymbolDao> = lazy { SideSymbolDao_Impl(this) }
    private val _phraseDao: Lazy<ClipDaoBase> = lazy { ClipDao_Impl(this) }
    private val _skbFunDao: Lazy<SkbFunDao> = lazy { SkbFunDao_Impl(this) }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because no table has a shadow table and no view is declared, so the
        // tracker watches only the five tables named.
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "side_symbol", "clipboard", "usedSymbol", "phrase","skbfun")
    }

    public override fun clearAllTables() {
        // Passing false states that none of these tables uses foreign keys when their rows are
        // cleared.
        super.performClear(false, "side_symbol", "clipboard","usedSymbol", "phrase","skbfun")
    }

    /** Lets DataBaseKTOpenDelegate start the tracker on open, as a generated inner delegate does. */
    internal fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        return DataBaseKTOpenDelegate(this)
    }

    /**
     * Returns no auto migrations; every upgrade comes from the hand-written migrations added in
     * DataBaseKT.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        // Each DAO maps to an empty list because none of them needs a type converter.
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap[SideSymbolDao::class] = emptyList()
        _typeConvertersMap[ClipDaoBase::class] = emptyList()
        _typeConvertersMap[SkbFunDao::class] = emptyList()
        _typeConvertersMap[ClipboardDao::class] = emptyList()
        _typeConvertersMap[ItemDao::class] = emptyList()
        return _typeConvertersMap
    }

    /**
     * Empty because no AutoMigrationSpec is used.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * Each accessor reads its lazy value, so the DAO is built on the first call only.
     */
    override fun sideSymbolDao(): SideSymbolDao {
        return _sideSymbolDao.value
    }

    override fun clipboardDao(): ClipboardDao {
        return _clipboardDao.value
    }

    override fun usedSymbolDao(): ItemDao {
        return _usedSymbolDao.value
    }

    override fun phraseDao(): ClipDaoBase = _phraseDao.value

    override fun skbFunDao(): SkbFunDao = _skbFunDao.value
}
