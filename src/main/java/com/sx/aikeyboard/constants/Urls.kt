/*
 * Keeps the privacy policy and user agreement page addresses as compile-time constants.
 */
package com.sx.aikeyboard.constants

/**
 * 全局 URL 常量（隐私协议、用户协议等）
 */
object Urls {
    const val PRIVACY_POLICY_URL = "http://docs.example/xieyi/privacy.html"
    const val USER_AGREEMENT_URL = "http://docs.example/xieyi/agreement.html"
}
