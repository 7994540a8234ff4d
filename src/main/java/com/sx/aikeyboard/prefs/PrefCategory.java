package com.sx.aikeyboard.prefs;

/**
 * 偏好设置类别基类
 */
public abstract class PrefCategory {
}
