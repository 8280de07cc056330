package com.eldero.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.eldero.mall.R;
import com.eldero.mall.ui.order.OrderResultActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页面 Activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;

	/** 输入当前的订单号（解码后的订单号，多个以逗号分隔；由订单结果页在拉起微信支付前写入） */
	public static String orderIds;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id));
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the newest callback intent when this activity
		// is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req)
	{}

	@Override
	public void onResp(BaseResp resp)
	{
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// 5: 支付结果回调
		if (resp.getType() == 5)
		{
			Log.i(TAG, "订单号：" + orderIds);
			// orderIds is a static value that must be set before payment starts. When it is empty,
			// no result screen opens and this activity stays open.
			if (orderIds != null && orderIds.length() > 0)
			{
				// The answer goes back to the order result screen that started the payment
				// (errCode 0 paid, -2 cancelled, others failed).
				Intent intent = new Intent(this, OrderResultActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("bank_cd", "38");
				intent.putExtra("order_id", orderIds);
				intent.putExtra("error_code", String.valueOf(resp.errCode));
				startActivity(intent);
				finish();
			}
			// orderIds is reset after every payment result, so a later callback cannot reuse an
			// old order number.
			orderIds = null;
		}
	}
}
