/*
 * Room entity for phrase, keyed by content, storing t9, qwerty and lx17 strings beside it. The
 * @Ignore constructor sets isKeep to 0 and uses the current time.
 */
package com.sx.aikeyboard.database.entry

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "phrase")
data class Phrase(
   @PrimaryKey val content: String,
   val isKeep: Int,//是否保持
   val t9: String,//九键输入法
   val qwerty: String,//全键盘
   val lx17: String,
   val time: Long

) {
   @Ignore
   constructor(content: String, t9: String, qwerty: String, lx17: String) : this(content, 0, t9, qwerty, lx17, System.currentTimeMillis())
}
