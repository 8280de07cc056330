// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench.agent.impl), which no registry serves: only the members this app calls.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

// Event tracing does nothing here.
public class NBSEventTraceEngine {
    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
    }

    public static void onItemClickExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }

    public static void onPostCreateEvent(String name) {
    }

    public static void onPostResumeEvent(String name) {
    }
}
