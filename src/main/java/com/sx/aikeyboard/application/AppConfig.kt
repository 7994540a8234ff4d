package com.sx.aikeyboard.application

import android.content.pm.ApplicationInfo
import com.sx.android.base.AppContext

/** Build facts the keyboard reads. */
object AppConfig {
    /** A debuggable build. */
    val isDebug: Boolean
        get() = AppContext.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
