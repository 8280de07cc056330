/*
 * Starts a UnionPay payment by passing a transaction serial number to the UnionPay SDK, which
 * opens its own pay activity from the calling Activity.
 */
package com.eldero.mall.base.third.uppay;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class UpmpPay {
    /**
     * 银联支付
     *
     * @param activity 调用银联的Activity
     * @param serail   交易流水号
     */
    public static void pay(Activity activity, String serail) {
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null,
                serail, "00");
    }
}
