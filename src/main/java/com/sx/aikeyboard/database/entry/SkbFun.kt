/*
 * Room entity keyed by name plus isKeep, so a name appears once per isKeep value. The @Ignore
 * constructor uses isKeep 1 and position 0.
 */
package com.sx.aikeyboard.database.entry

import androidx.room.Entity
import androidx.room.Ignore

@Entity(tableName = "skbfun", primaryKeys = ["name", "isKeep"])
data class SkbFun (
   val name: String,
   val isKeep: Int,
   val position: Int
){

   @Ignore
   constructor(name: String)  : this(name, 1,0)
}
