package com.sx.business.data.remote.api

// 认证相关接口
interface AuthApi
