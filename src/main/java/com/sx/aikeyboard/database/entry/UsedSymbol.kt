/*
 * Room entity for usedSymbol keyed by symbol. type defaults to "symbol" and time to the creation
 * moment, which the DAO sorts and trims by.
 */
package com.sx.aikeyboard.database.entry

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "usedSymbol")
data class UsedSymbol (
   @PrimaryKey(autoGenerate = false) val symbol: String,
   val type : String= "symbol",
   val time: Long = System.currentTimeMillis()
)
