package com.sx.android.base.net

/**
 * 网络响应数据包装类，封装服务器返回的通用结构
 * @param code 响应状态码（成功、失败等）
 * @param memo 响应附带的说明信息
 * @param data 具体业务数据
 */
data class BaseResponse<T>(
    val code: String?,
    val memo: String?,
    val data: T?
)
