// Stand-in for the UnionPay payment plugin (com.unionpay), which no registry serves: only the members this app calls.
// The payment screen cannot pay here: it returns pay_result "cancel" to its caller at once and closes,
// unless a test has set the next answer first ("success" or "fail").
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static String nextPayResult;

    /** Test hook: the next payment screen answers this pay_result instead of "cancel". */
    public static void setNextPayResult(String payResult) {
        nextPayResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payResult = nextPayResult == null ? "cancel" : nextPayResult;
        nextPayResult = null;
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        setResult("success".equals(payResult) ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
