package com.sx.aikeyboard.application

import android.content.Context
import com.sx.android.base.AppContext

class Launcher private constructor() {

    lateinit var context: Context

    /**
     * Takes the application context again once the app starts its tasks.
     */
    fun init() {
        context = AppContext.getContext().applicationContext
    }

    companion object {
        @JvmField
        val instance = Launcher().apply {
            // The context is read once, when the companion is first accessed. AppContext must
            // already hold it by then.
            context = AppContext.getContext()
        }
    }
}
