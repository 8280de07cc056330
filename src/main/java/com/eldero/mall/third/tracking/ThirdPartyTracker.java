package com.eldero.mall.third.tracking;

import android.content.Context;

import com.eldero.mall.util.StatisticsHelper;

/**
 * Sends an event to the third-party statistics service (Baidu Mobstat through StatisticsHelper,
 * so nothing is sent while AppConfig.isOpenStat is off).
 */
public class ThirdPartyTracker {

    public void track(Context context, String eventId, String label) {
        StatisticsHelper.onEvent(context, eventId, label);
    }
}
