/*
 * Passes lifecycle and event calls to Baidu Mobile Stats (StatService). Each call is skipped when
 * AppConfig.isOpenStat is false, a flag ConfigLoader reads from isopenstat with a default of true.
 */
package com.eldero.mall.util;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.baidu.mobstat.StatService;
import com.eldero.mall.config.AppConfig;

public class StatisticsHelper {

    public static void onResume(Context context) {
        if (AppConfig.isOpenStat) {
            StatService.onResume(context);
        }
    }

    /**
     * Fragment overloads take support-library fragments, so page tracking can follow a fragment's
     * own resume and pause.
     */
    public static void onResume(Fragment fragment) {
        if (AppConfig.isOpenStat) {
            StatService.onResume(fragment);
        }
    }

    public static void onPause(Context context) {
        // Checks the same flag as onResume, so a resume and its matching pause are either both
        // sent or both skipped.
        if (AppConfig.isOpenStat) {
            StatService.onPause(context);
        }
    }

    public static void onPause(Fragment fragment) {
        if (AppConfig.isOpenStat) {
            StatService.onPause(fragment);
        }
    }

    /**
     * The event id and label are passed unchanged to StatService.
     */
    public static void onEvent(Context context, String eventId, String eventLabel) {
        if (AppConfig.isOpenStat) {
            StatService.onEvent(context, eventId, eventLabel);
        }
    }

    public static void onEventDuration(Context context, String eventId, String eventLabel, long duration) {
        if (AppConfig.isOpenStat) {
            StatService.onEventDuration(context, eventId, eventLabel, duration);
        }
    }
}
