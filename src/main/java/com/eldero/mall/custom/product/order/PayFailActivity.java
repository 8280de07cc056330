/*
 * Shown after a failed payment. It first asks SysApplication to exit its activity group and then
 * joins that group itself. From here the user can open OrderDetailActivity or pay again through
 * AginPayActivity; both are started for a result with auto_finish set. onActivityResult treats a
 * pay_result of "success" as paid and opens PaySuccessActivity, and a my_pay_result of "success"
 * only finishes this screen.
 */
package com.eldero.mall.custom.product.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.config.SysApplication;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.third.uppay.UpmpPay;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.custom.usercenter.options.order.OrderDetailActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.order.OrderResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFailActivity extends BaseActivity implements View.OnClickListener {
	private TextView mOrderDetailBtn; // 查看订单
	private int mOrderId; // 订单号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 先将所有在activity组里的 activity finish掉
		SysApplication.getInstance().exit();
		// Added after exit, so that call does not close this activity.
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.pay_fail);

		initData();

		initView();
	}

	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);
		mOrderDetailBtn = (TextView) findViewById(R.id.order_detail_btn);
		mOrderDetailBtn.setOnClickListener(this);

		findViewById(R.id.pay_more_btn).setOnClickListener(this);
		if (getIntent() != null && getIntent().getExtras() != null) {
			// Stays 0 when the extra is missing, and then the detail button does nothing.
			mOrderId = getIntent().getExtras().getInt("order_id");
		}
	}

	private void initView() {
		mOrderDetailBtn.setText(Html.fromHtml("<u>返回订单详情</u>"));
	}

	private void SendRepayRequest() {
		if (mOrderId != 0) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("ord_id", mOrderId + "");
				SendHttpRequest(jo, "/services/order/repay", jo.getString("ord_id"), true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.order_detail_btn:
			// 跳转到订单详情界面
			if (mOrderId != 0) {
				Intent intent = new Intent();
				// OrderDetailActivity receives the id as a string, while AginPayActivity below
				// gets the int.
				intent.putExtra("order_id", mOrderId + "");
				intent.putExtra("auto_finish", true);
				intent.setClass(this, OrderDetailActivity.class);
				startNewActivityForResult(intent, 0);
			}
			break;
		case R.id.pay_more_btn:
			// 订单多次支付
			Log.i("aaaaaa", "订单号：" + mOrderId);
			Intent intent = new Intent(this, AginPayActivity.class);
			intent.putExtra("order_id", mOrderId);
			// auto_finish makes AginPayActivity join the SysApplication group.
			intent.putExtra("auto_finish", true);
			startNewActivityForResult(intent, 0);
			break;

		default:
			break;
		}
	}

	@Override
	public void OnCallback(int method, InputStream is, String tag) {
		if (method == 300) {
			String jsonData = getResponseData(is);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				OrderResponse gr = (OrderResponse) Json.getJsonObject(gson, jsonData, OrderResponse.class);
				if (gr != null) {
					// Only a non-empty tn is acted on, by starting UpmpPay with it.
					if (!StringUtils2.isEmpty(gr.getTn())) {
						UpmpPay.pay(this, gr.getTn());
					}
				}
			}
		} else
			super.OnCallback(method, is, tag);
	}

	// 银联支付完成后调用的方法
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null && data.getExtras() != null) {
			String result = data.getExtras().getString("pay_result");
			String my_pay_result = data.getExtras().getString("my_pay_result");
			// A failed pay_result leaves this screen open. my_pay_result is checked only when
			// pay_result is empty, and its "success" just finishes.
			if (!StringUtils2.isEmpty(result)) {
				if ("success".equalsIgnoreCase(result)) {
					Intent intent = new Intent();
					intent.putExtra("order_id", mOrderId);
					intent.setClass(PayFailActivity.this, PaySuccessActivity.class);
					startNewActivity(intent);
					finish();
				}
			} else {
				if (!StringUtils2.isEmpty(my_pay_result) && "success".equalsIgnoreCase(my_pay_result)) {
					finish();
				}
			}
		}
	}
}
