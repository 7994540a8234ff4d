/*
 * Applies one write of the captured ClipboardEntry on the given SQLiteConnection. Code 0 inserts
 * it through the DAO's insert adapter, and every other code deletes it through the delete adapter.
 */
package R

import androidx.sqlite.SQLiteConnection

import com.sx.aikeyboard.database.dao.ClipboardDao_Impl
import com.sx.aikeyboard.database.entry.ClipboardEntry

class ClipboardWriteFunction(private val dao: ClipboardDao_Impl, private val entity : ClipboardEntry, private val operationType: Int)
    : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (operationType) {
            0 -> dao.insertAdapter.insert(connection, entity)
            else -> dao.deleteAdapter.handle(connection, entity)
        }
    }
}
