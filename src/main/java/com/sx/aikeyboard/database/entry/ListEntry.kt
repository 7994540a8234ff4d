package com.sx.aikeyboard.database.entry

/** The function-grid row (SkbFun) under the name the insert callers use. */
typealias ListEntry = SkbFun
