/*
 * Runs an Alipay payment on a background thread and delivers the result status to the order result
 * screen on the main thread. pay starts PayTask with the order string. When the SDK returns,
 * resultStatus parses the raw answer and hands it to the attached screen. attach may come before
 * or after pay, because the screen is read only when the answer arrives.
 */
package com.eldero.mall.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.eldero.mall.ui.order.OrderResultActivity;

/**
 * 支付宝支付：用服务器给的订单串（aliPayInfo）调起支付宝，支付结果的 resultStatus
 * （9000 成功，8000 确认中，6001 取消，其余失败）交给 attach 的订单结果页。
 */
public class AlipayHelper {

    private final Activity activity;
    /**
     * Bound to the main looper, so the callback touches the screen on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OrderResultActivity resultActivity;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    /** The screen that receives the payment's answer. */
    public void attach(OrderResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    /** Pays the order string; the SDK call blocks, so it runs off the main thread. */
    public void pay(final String payInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask(activity).pay(payInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If no screen is attached, or the screen is finishing, the answer is
                        // dropped without notice.
                        if (resultActivity != null && !resultActivity.isFinishing()) {
                            resultActivity.onAlipayResult(resultStatus(result));
                        }
                    }
                });
            }
        }).start();
    }

    /** The resultStatus of an answer "resultStatus={9000};memo={...};result={...}", or null. */
    static String resultStatus(String result) {
        if (result == null) {
            return null;
        }
        // For example, "resultStatus={9000};memo={};result={...}" splits into three parts. The
        // first part starts with the key and yields "{9000}", and the braces are stripped to
        // return "9000". A value without braces, such as "resultStatus=6001", comes back as
        // "6001".
        for (String part : result.split(";")) {
            if (part.startsWith("resultStatus=")) {
                String value = part.substring("resultStatus=".length());
                if (value.startsWith("{") && value.endsWith("}")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        // Reached when no part starts with "resultStatus=", e.g. for an empty answer.
        return null;
    }
}
