/*
 * Packages one SkbFun write as a function of an open SQLiteConnection, so any code holding a
 * connection can run it. The DAO's update, insert or delete adapter does the SQL.
 */
package R

import androidx.sqlite.SQLiteConnection

import com.sx.aikeyboard.database.dao.SkbFunDao_Impl
import com.sx.aikeyboard.database.entry.SkbFun

/**
 * operationType 0 updates entity, 1 inserts it, and any other value deletes it.
 */
class SkbFunWriteFunction(private val dao: SkbFunDao_Impl, private val entity : SkbFun, private val operationType: Int)
    : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (operationType) {
            0 -> dao.updateAdapter.handle(connection, entity)
            1 -> dao.insertAdapter.insert(connection, entity)
            else -> dao.deleteAdapter.handle(connection, entity)
        }
    }
}
