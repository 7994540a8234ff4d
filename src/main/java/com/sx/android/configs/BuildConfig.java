package com.sx.android.configs;

/**
 * 安卓模块构建配置类
 */
public final class BuildConfig {
    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";
    /**
     * 库包名称
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.sx.android.configs";
    
    // 自定义常量
    public static final String ENV = "prod";
    public static final String API_URL_DEV = "https://api.test.keyboard.example";
    public static final String API_URL_PROD = "https://api.prod.keyboard.example";
    public static final String VERSION_NAME = "1.0.0";
}
