/*
 * Starts a UnionPay payment for the given transaction number from the given activity, through the
 * UnionPay SDK.
 */
package com.eldero.mall.payment;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

public class UnionPayHelper {

    public static void startPay(Activity activity, String tn) {
        UPPayAssistEx.startPay(activity, null, null, tn, "00");
    }
}
