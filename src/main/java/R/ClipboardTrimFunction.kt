/*
 * Dispatches one call on operationType: codes 1, 2 and 3 cast the argument to a
 * SupportSQLiteDatabase and pass it with param to a helper on
 * AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase, and any other code throws.
 */
package R

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.support.AutoClosingRoomOpenHelper

class ClipboardTrimFunction(private val param: Int, private val operationType: Int) : (Any?) -> Any? {

    override fun invoke(any: Any?): Any? = when (operationType) {
        1 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.z(param, any as SupportSQLiteDatabase)
        2 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.C(param, any as SupportSQLiteDatabase)
        3 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.E(param, any as SupportSQLiteDatabase)
        else -> {
            // A non-Int argument fails this cast, so the IndexOutOfBoundsException is reached only
            // for Int arguments.
            any as Int
            throw IndexOutOfBoundsException("Collection doesn't contain element at index $param.")
        }
    }
}
