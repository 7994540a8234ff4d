package R

import androidx.room.AmbiguousColumnResolver
import androidx.sqlite.SQLiteConnection

import java.io.Serializable

class UsedSymbolTrimFunction(private val type: Serializable, private val param: Int, private val operationType: Int) : (Any?) -> Any? {

    override fun invoke(any: Any?): Any? = when (operationType) {
        0 -> {
            val symbolType = type as String
            val connection = any as SQLiteConnection
            // Selects the param oldest symbols of one type. The outer match is by symbol alone, so
            // rows holding the same symbol under another type are removed as well.
            val _stmt = connection.prepare("DELETE FROM usedSymbol WHERE symbol IN ( SELECT symbol FROM usedSymbol WHERE type = ? ORDER BY time ASC LIMIT ?)")
            try {
                var _argIndex = 1
                // Bind indices are 1-based and follow the order of the ? placeholders.
                _stmt.bindText(_argIndex, symbolType)
                _argIndex = 2
                _stmt.bindLong(_argIndex, param.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        else -> {
            val list = any as List<*>
            // For other operation types, type must be an ArrayList and any must be a List.
            AmbiguousColumnResolver.a(type as ArrayList<*>, param, list)
        }
    }
}
