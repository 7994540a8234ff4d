package com.sx.android.base.performance.startup

/**
 * 异步任务完成回调接口
 */
interface AsyncTaskCallback
