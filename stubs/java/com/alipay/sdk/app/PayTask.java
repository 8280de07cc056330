// Stand-in for the Alipay SDK (com.alipay.sdk.app), which no registry serves: only the members this app calls.
// There is no Alipay here: a payment answers resultStatus 6001 (cancelled by the user, nothing is paid),
// unless a test has set the next answer first.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the next pay() answers this result string (e.g. "resultStatus={9000};memo={};result={...}"). */
    public static void setNextPayResult(String result) {
        nextResult = result;
    }

    /** Pays an order string of the server; blocks, so the app calls it off the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String result = nextResult;
        nextResult = null;
        if (result != null) {
            return result;
        }
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
