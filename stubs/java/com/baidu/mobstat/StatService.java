// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), whose served jar lacks the Context and Fragment
// overloads this app calls: only those members, and all of them do nothing (no analytics here).
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

public class StatService {
    private StatService() {
    }

    public static void setDebugOn(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Context context) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEventDuration(Context context, String eventId, String label, long milliseconds) {
    }
}
