package com.sx.android.developer;

/**
 * 开发者模块资源类
 */
public final class DeveloperResources {
}
