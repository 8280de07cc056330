package com.eldero.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.eldero.mall.custom.product.order.PayFailActivity;
import com.eldero.mall.custom.product.order.PaySuccessActivity;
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

	/** 输入当前的订单号 */
	public static int orderId;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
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
			if (resp.errCode == 0)
			{// 微信支付成功
				Log.i("aaaaaa", "订单号：" + orderId);
				// orderId is a static value that must be set before payment starts. When it is 0,
				// no result screen opens and this activity stays open.
				if (orderId != 0)
				{
					Intent intent = new Intent(this, PaySuccessActivity.class);
					intent.putExtra("order_id", orderId);
					startActivity(intent);
					finish();
				}
				// orderId is reset after every payment result, so a later callback cannot reuse an
				// old order number.
				orderId = 0;
			}
			else
			{
				Log.i("aaaaaa", "订单号：" + orderId);
				if (orderId != 0)
				{
					Intent intent = new Intent(this, PayFailActivity.class);
					intent.putExtra("order_id", orderId);
					startActivity(intent);
					finish();
				}
				orderId = 0;
			}
		}
	}
}
