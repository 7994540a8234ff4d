/*
 * Room entity for side_symbol rows, keyed by a symbolKey the caller supplies rather than one
 * generated.
 */
package com.sx.aikeyboard.database.entry

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "side_symbol")
data class SideSymbol (
   @PrimaryKey(autoGenerate = false) val symbolKey: String,
   val symbolValue: String,
   val type : String
)
