package com.sx.android.base

/**
 * 应用环境定义，管理开发和生产环境的常量值
 */
object AppEnv {
    /**
     * 开发环境标识
     */
    private const val DEV = "dev"

    /**
     * 生产环境标识
     */
    private const val PROD = "prod"
}
