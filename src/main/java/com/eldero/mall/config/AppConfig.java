/*
 * Process-wide settings kept as mutable static fields with no synchronisation. ConfigLoader fills
 * the service, database, path and statistics values, other code writes the rest at runtime, and
 * every reader sees whatever was written last.
 */
package com.eldero.mall.config;

import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.eldero.mall.BuildConfig;

/**
 * 全局配置。服务地址、数据库、路径和统计开关由 ConfigLoader 从 res/raw/system 读入；
 * 其余字段由使用它的代码在运行时写入。测试可直接改写这些静态字段，例如把 apiHost/apiPort
 * 指向本机。
 */
public class AppConfig {

    /**
     * Fixed by the build type when the class loads, unlike debugMode, which comes from the loaded
     * configuration.
     */
    public static boolean DEBUG = BuildConfig.DEBUG;

    // 以下由 ConfigLoader 填写
    public static boolean debugMode;
    public static boolean crashToFile;
    public static int dbVersion;
    public static String dbName;
    public static boolean isOpenStat;
    public static String filePath;
    public static String logPath;

    // 服务地址：接口地址为 apiHost + ":" + apiPort（见 RequestManager.getBaseUrl）
    public static String mHost;
    public static String apiHost;
    public static String apiPort;
    public static String apiTemp;
    public static String appId;
    public static String appKey;
    public static PackageInfo appInfo;

    // 网页地址
    public static String baseUrl;
    public static String webBaseUrl;
    public static String webHost;

    // 请求签名用的密钥（RequestManager.buildSignedParams）
    public static String signKey;
    // 本地偏好加密用的 AES 密钥（CryptoHelper）
    public static String key;

    // 为空或状态为 "error" 时基类 Activity 重新读取配置
    public static String configUrl;
    /**
     * Starts as an empty string rather than null, so it can be compared with "error" before any
     * configuration has been read.
     */
    public static String configStatus = "";

    // 启动状态；为 0 时基类 Activity 安装崩溃处理
    public static int launchState;

    /**
     * Stays 0 until runtime code stores the screen width, so any reader must cope with 0.
     */
    public static int screenWidth;

    public static boolean imageLoaderEnabled = true;

    // 底部弹窗的宽度：铺满屏幕
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int BOTTOM = ViewGroup.LayoutParams.MATCH_PARENT;
}
