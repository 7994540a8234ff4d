/*
 * Shows a short Toast through AppContext's Application Context, not the tracked Activity, and
 * throws if AppContext.init has not run.
 */
@file:JvmName("ToastKTXKt")

package com.sx.android.base.ktx

import android.widget.Toast
import com.sx.android.base.AppContext

/**
 * 显示吐司消息，使用短吐司模式
 *
 * @throws IllegalStateException 若应用上下文未初始化
 */
fun showToast(message: String) {
    val context = AppContext.appContext ?: throw IllegalStateException("AppContext 未初始化，请在 Application 中调用 AppContext.init()")
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
