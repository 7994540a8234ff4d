package com.sx.aikeyboard.database.dao

import com.sx.aikeyboard.database.entry.ClipboardEntry

/** Clipboard history: kept entries first, then newest first. */
interface ClipboardDao {
   fun count(): Int

   fun getAll(): List<ClipboardEntry>

   fun deleteAll()

   fun delete(param: String)

   /** Deletes the param oldest entries. */
   fun trim(param: Int)

   fun insert(entity: ClipboardEntry)

   fun delete(entity: ClipboardEntry)

   fun update(entity: ClipboardEntry)
}
