package com.sx.aikeyboard.database.entry

/** The side-symbol row under the name the insert callers use. */
typealias Entry = SideSymbol
