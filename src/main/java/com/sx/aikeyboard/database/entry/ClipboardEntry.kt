/*
 * Room entity for clipboard, keyed by content, so identical text maps to one row. The @Ignore
 * constructor sets isKeep to 0 and stamps the current time.
 */
package com.sx.aikeyboard.database.entry

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "clipboard")
data class ClipboardEntry(
   @PrimaryKey val content: String,
   var isKeep: Int,//是否保持
   val time: Long

) {
   @Ignore
   constructor(content: String) : this(content, 0, System.currentTimeMillis())

   override fun toString(): String {
      return "Clipboard(content=$content, isKeep=$isKeep, time=$time)"
   }
}
