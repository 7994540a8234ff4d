package com.sx.aikeyboard.database.dao

import com.sx.aikeyboard.database.entry.SkbFun

/** Function-grid items: isKeep 1 rows are the kept items, isKeep 0 rows the saved grid order. */
interface SkbFunDao {
   fun getKeepList(): List<SkbFun>

   fun getSortList(): List<SkbFun>

   fun getByName(param: String): SkbFun?

   fun update(skbFun: SkbFun)

   /** Inserts or replaces the row with the same name and isKeep. */
   fun insert(skbFun: SkbFun)

   fun delete(skbFun: SkbFun)

   fun insert(argument: ArrayList<SkbFun>)
}
