package com.sx.aikeyboard.multiplatform

import android.app.Application

/**
 * Holds the Application for code that starts without a Context, such as the Koin start.
 */
object Startup {
    lateinit var application: Application
}
