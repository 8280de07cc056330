/*
 * Subclass of c whose a() passes the interval until the next update check to
 * SessionManager.setUpdateTime. The interval is one day by default, or updateRate hours when that
 * is positive.
 */
package com.eldero.mall.ui.main;

import com.eldero.mall.navigation.SessionManager;

import org.b.a.a.b.c;
import org.b.a.a.d.b;

class UpdateRateTask extends c{
    private final MainActivity activity;

    UpdateRateTask(MainActivity activity) {
        this.activity = activity;
    }

    public void a() {
        // One day is 86,400,000 ms, which fits in an int; for example, updateRate 12 gives
        // 43,200,000 ms instead.
        long rate = 24 * 60 * 60 * 1000;
        // 间隔时间
        if (activity.updateRate > 0) {
            rate = activity.updateRate * 60 * 60 * 1000L;
        }
        SessionManager.getInstance().setUpdateTime(activity,
                rate);
    }

    public void a(int code, String errorMsg) {
    }

    public void b() {

    }

    @Override
    public void a(b arg0) {

    }
}
