// Stand-in for the Alipay SDK (com.alipay.sdk.app), which no registry serves: only the members this app calls.
// There is no Alipay here: a payment answers resultStatus 6001 (cancelled by the user, nothing is paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays an order string of the server; blocks, so the app calls it off the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
