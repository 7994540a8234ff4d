package R

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.support.AutoClosingRoomOpenHelper

/**
 * operationType selects the action, and param is read differently by each branch.
 */
class ClipboardTrimFunction(private val param: Int, private val operationType: Int) : (Any?) -> Any? {

    override fun invoke(any: Any?): Any? = when (operationType) {
        0 -> {
            val connection = any as SQLiteConnection
            // Deletes the param oldest rows by time. Matching is by content, so newer rows with
            // the same content are deleted too. Example: param 3 removes the three oldest contents
            // wherever they appear.
            val _stmt = connection.prepare("DELETE FROM clipboard WHERE content IN ( SELECT content FROM clipboard ORDER BY time ASC LIMIT ?)")
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, param.toLong())
                _stmt.step()
            } finally {
                // Closed in finally so the statement is released even when step throws.
                _stmt.close()
            }
            Unit
        }
        1 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.z(param, any as SupportSQLiteDatabase)
        2 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.C(param, any as SupportSQLiteDatabase)
        3 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.E(param, any as SupportSQLiteDatabase)
        else -> {
            any as Int
            throw IndexOutOfBoundsException("Collection doesn't contain element at index $param.")
        }
    }
}
