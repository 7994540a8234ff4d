package com.sx.android.base;

/**
 * 基础模块资源类
 */
public final class BaseResources {
}
