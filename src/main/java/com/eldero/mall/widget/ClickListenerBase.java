/*
 * The debounce time is kept per instance, so one instance set on several views debounces them
 * together.
 */
package com.eldero.mall.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：距上次生效的点击不足 MIN_CLICK_INTERVAL 毫秒的点击被丢弃。
 */
public abstract class ClickListenerBase implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click yet, so the first click passes; after a click at 5000 ms, one at
        // 5600 ms is dropped and one at 6000 ms passes.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    // 子类用 onSingleClick、onViewClick、onButtonClick 之一处理点击，
    // 每个默认实现交给下一个。

    public void onSingleClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
        onButtonClick(v);
    }

    public void onButtonClick(View v) {
    }
}
