/*
 * Process-wide setup that runs once when the app starts. It records the application instance for
 * static access; initialises the session, screen width, image loader, push service and hot-fix
 * patches; and holds two static fields shared across screens. As static fields, the flags start at
 * their defaults (false for trafficConfirmed) in each new process.
 */
package com.eldero.mall.application;

import android.app.Application;

import com.alipay.euler.andfix.patch.PatchManager;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.jpush.android.api.JPushInterface;

public class MainApplication extends Application {

    /**
     * Set at the start of onCreate, so getInstance returns null only before the application is
     * created.
     */
    private static MainApplication instance;

    /** 热修复补丁管理 */
    public static PatchManager patchManager;

    /** 用户已同意用移动网络看直播 */
    public static boolean trafficConfirmed;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SessionManager.getInstance().init(this);
        AppConfig.screenWidth = DisplayUtils.getScreenWidth(this);

        // This must run before any image is displayed. Calls that pass no options, such as
        // ViewHolder.loadImage, use ImageOptions.defaultOptions.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(ImageOptions.defaultOptions).build());

        JPushInterface.setDebugMode(AppConfig.DEBUG);
        JPushInterface.init(this);

        // 更新库（启动页和首页的版本检查）取已安装版本时用
        org.b.a.a.c_2.a(this);

        patchManager = new PatchManager(this);
        // init receives the installed version name before loadPatch applies the stored patches, so
        // patches are handled against the running version.
        patchManager.init(DisplayUtils.getVersionName(this));
        patchManager.loadPatch();
    }
}
