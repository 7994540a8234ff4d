package app.serial

import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import com.sx.aikeyboard.database.entry.Phrase
import com.sx.aikeyboard.database.entry.SkbFun
import io.ktor.network.util.a as pool
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlinx.io.Source
import kotlinx.io.readAtMostTo

/**
 * action picks the operation and the type that value must have. param is the string each operation
 * works with: the indent, the text, the key or the algorithm name.
 */
class DatabaseActionFunction(
    val param: String,
    val action: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (action) {
            0 -> {
                // Blank lines are padded to the indent, other lines are prefixed with it
                var line = value as String
                val isBlank = line.isBlank()
                val indent = param
                if (isBlank) {
                    // A blank line shorter than the indent becomes exactly the indent, and longer
                    // blank lines are kept unchanged.
                    if (line.length < indent.length) {
                        line = indent
                    }
                } else {
                    line = androidx.compose.foundation.gestures.a_2.q(indent, line)
                }
                line
            }
            1 -> {
                // The range must lie inside param, or substring throws.
                param.substring(value as IntRange)
            }
            2 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("delete from clipboard where content = ?")
                // The statement is closed in finally, so a failing step does not leave it open.
                try {
                    // Deletes every row with this content, duplicates included. Binding keeps the
                    // text out of the SQL.
                    statement.bindText(1, param)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            3 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("delete from phrase where content = ?")
                try {
                    statement.bindText(1, param)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            4 -> {
                val connection = value as SQLiteConnection
                // The same key is matched against all three layout columns. Kept phrases sort
                // first, then the newest.
                val statement = connection.prepare("select * from phrase  where qwerty = ? or t9 = ? or lx17 = ? ORDER BY isKeep DESC, time DESC")
                try {
                    statement.bindText(1, param)
                    statement.bindText(2, param)
                    statement.bindText(3, param)
                    // Column indexes are looked up once before stepping, and the lookup throws if
                    // a column is missing.
                    val contentIndex = getColumnIndexOrThrow(statement, "content")
                    val isKeepIndex = getColumnIndexOrThrow(statement, "isKeep")
                    val t9Index = getColumnIndexOrThrow(statement, "t9")
                    val qwertyIndex = getColumnIndexOrThrow(statement, "qwerty")
                    val lx17Index = getColumnIndexOrThrow(statement, "lx17")
                    val timeIndex = getColumnIndexOrThrow(statement, "time")
                    val list = ArrayList<Phrase>()
                    while (statement.step()) {
                        val content = statement.getText(contentIndex)
                        val isKeep = statement.getLong(isKeepIndex).toInt()
                        val t9 = statement.getText(t9Index)
                        val qwerty = statement.getText(qwertyIndex)
                        val lx17 = statement.getText(lx17Index)
                        val time = statement.getLong(timeIndex)
                        list.add(Phrase(content, isKeep, t9, qwerty, lx17, time))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            5 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("select * from skbfun where name = ? AND isKeep = 1")
                try {
                    statement.bindText(1, param)
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val isKeepIndex = getColumnIndexOrThrow(statement, "isKeep")
                    val positionIndex = getColumnIndexOrThrow(statement, "position")
                    // Only the first matching row is read. The result is null when no kept entry
                    // has this name.
                    if (statement.step()) {
                        val name = statement.getText(nameIndex)
                        val isKeep = statement.getLong(isKeepIndex).toInt()
                        val position = statement.getLong(positionIndex).toInt()
                        SkbFun(name, isKeep, position)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            6 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("SELECT COUNT(*) FROM usedSymbol where type = ?")
                try {
                    statement.bindText(1, param)
                    // Gives 0 if no row comes back.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            7 -> {
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.I(param, value as SupportSQLiteDatabase)
            }
            else -> {
                // Hashes everything left in the source with the named digest algorithm
                val source = value as Source
                // getInstance throws NoSuchAlgorithmException for an unknown algorithm name.
                val digest = MessageDigest.getInstance(param)
                // The buffer is borrowed from a pool and handed back in finally, even when reading
                // throws.
                val buffer = pool.o() as ByteBuffer
                try {
                    while (!source.exhausted()) {
                        val remaining = buffer.remaining()
                        source.readAtMostTo(buffer)
                        if (remaining - buffer.remaining() == -1) {
                            break
                        }
                        // flip exposes the bytes just read to update, and clear readies the buffer
                        // for the next read.
                        buffer.flip()
                        digest.update(buffer)
                        buffer.clear()
                    }
                    digest.digest()
                } finally {
                    pool.d0(buffer)
                }
            }
        }
    }
}
