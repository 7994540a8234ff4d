/*
 * Records in SharedPreferences whether the user accepted the user agreement, and holds callbacks
 * until then: runWhenAgreed runs a callback at once if the flag is set or else queues it, and
 * agree sets the flag and drains the queue. sp must be assigned before either call.
 */
package com.sx.android.base

import android.content.SharedPreferences
import java.util.LinkedList

/**
 * 管理用户协议同意流程与待执行合规回调
 * 使用 SharedPreferences 存储同意状态
 */
object AppCompliance {
    /**
     * 存储用户协议同意状态的文件名
     */
    private const val SP_NAME = "app_compliance"

    /**
     * 协议同意状态的键名
     */
    private const val KEY_USER_AGREEMENT_AGREED = "user_agreement_agreed"

    /**
     * 读写用户协议同意状态的 Preferences
     */
    lateinit var sp: SharedPreferences

    /**
     * 存储待执行合规回调的链表
     */
    var pendingCallbacks: LinkedList<ComplianceCallback>? = null

    /**
     * 合规回调接口，定义用户同意后执行的回调
     */
    interface ComplianceCallback {
        /**
         * 用户协议同意后的回调
         */
        fun onAgreed()
    }

    /**
     * 用户同意协议：保存同意状态，并执行所有待执行的合规回调
     */
    fun agree() {
        sp.edit().putBoolean(KEY_USER_AGREEMENT_AGREED, true).apply()
        // Stops after saving the flag when runWhenAgreed was never called, because the queue is
        // only created there.
        val callbacks = pendingCallbacks ?: return
        while (callbacks.isNotEmpty()) {
            // Each callback is removed before it runs, so it runs once and leaves the queue.
            callbacks.removeFirst().onAgreed()
        }
    }

    /**
     * 尝试执行合规回调，若未同意则加入待执行链表
     */
    fun runWhenAgreed(callback: ComplianceCallback) {
        if (pendingCallbacks == null) {
            pendingCallbacks = LinkedList<ComplianceCallback>()
        }
        val preferences = sp
        val hasAgreed = preferences.getBoolean(KEY_USER_AGREEMENT_AGREED, false)
        if (hasAgreed) {
            callback.onAgreed()
        } else {
            pendingCallbacks?.add(callback)
        }
    }
}
