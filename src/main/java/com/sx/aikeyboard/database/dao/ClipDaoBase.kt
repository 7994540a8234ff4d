package com.sx.aikeyboard.database.dao

import com.sx.aikeyboard.database.entry.Phrase

/** Phrases: kept first, then newest first; looked up by their qwerty, t9 or lx17 code. */
interface ClipDaoBase {
   fun getAll(): List<Phrase>

   fun delete(param: String)

   fun getByCode(param: String): List<Phrase>

   fun insert(argument: Phrase)

   fun insert(argument: List<Phrase>)
}
