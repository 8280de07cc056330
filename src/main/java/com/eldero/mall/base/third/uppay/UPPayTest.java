/*
 * Starts a UnionPay payment from a fixed order string as soon as the activity is created, then
 * shows in a toast whatever result string the payment screen sends back.
 */
package com.eldero.mall.base.third.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldero.mall.base.widget.CustomToast;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 *	银联支付调用 
 */
public class UPPayTest extends Activity {

	private String serverMode = "01";
	private boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payTest();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (flag == true)
			payTest();
	}

	private void payTest() {
		UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, "201406231146120076052", serverMode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result Intent means nothing came back, and returning here keeps getExtras from
		// being called on null.
		if (data == null)
			return;
		String str = data.getExtras().getString("pay_result");// 支付控件返回的结果字符串
		CustomToast.showToast(UPPayTest.this, str, 1);
	}
}
