/*
 * showToast may be called from any thread. It posts a ToastRunnable to a Handler on the main
 * looper, and that runnable reads and creates the one CustomToast stored here through the
 * package-private getter and setter.
 */
package com.eldero.mall.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.eldero.mall.base.widget.CustomToast;

/**
 * Toast 工具类.
 *
 */
public class ToastUtils {
    private static CustomToast toast;
    private static Handler mainHandler;

    private static Handler getMainHandler() {
        if (mainHandler == null) {
            // Bound to the main looper, so posted runnables always run on the UI thread no matter
            // which thread calls showToast.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * 在主线程显示Toast
     *
     * @param context  上下文
     * @param gravity  显示位置
     * @param message  消息内容
     * @param duration 显示时长
     */
    public static void showToast(final Context context, final int gravity, final String message, final int duration) {
        getMainHandler().post(new ToastRunnable(context, gravity, message, duration));
    }

    /**
     * Package-private, so that ToastRunnable can share and set the single toast instance.
     */
    static CustomToast getToast() {
        return toast;
    }

    static void setToast(CustomToast obj) {
        toast = obj;
    }
}
