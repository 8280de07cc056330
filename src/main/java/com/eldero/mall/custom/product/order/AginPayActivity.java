/*
 * Lets the user pay an existing order again through one of three payment channels. A row click
 * stores the channel in sign and posts the order id and a bank code to /services/order/repay.
 * OnCallback then reads the OrderResponse and starts only the channel that matches sign, and only
 * when the fields that channel needs are present. Results arrive two ways: UpmpPay through
 * onActivityResult and its pay_result extra, and status strings through mHandler. Both lead to
 * PaySuccessActivity or PayFailActivity with the same order id.
 */
package com.eldero.mall.custom.product.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eldero.mall.R;
import com.eldero.mall.WeiXinPay;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.apply.zhifubao.Result;
import com.eldero.mall.base.apply.zhifubao.ZhiFuBao;
import com.eldero.mall.base.config.SysApplication;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.third.uppay.UpmpPay;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.order.OrderResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AginPayActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Public and static so code outside this activity can post SDK_PAY_FLAG or SDK_CHECK_FLAG
	 * messages to it; each onCreate replaces it, so only the newest instance receives them.
	 */
	public static Handler mHandler;
	/**
	 * Channel picked by the last row click: 1 for the UpmpPay row, 2 for ZhiFuBao, 3 for
	 * WeiXinPay. It is set before the request is sent, and OnCallback uses it to pick one channel.
	 */
	private int sign;
	private int mOrderId; // 订单号
	private ProgressDialog dialog; // 进度框
	private static final int SDK_PAY_FLAG = 1;

	private static final int SDK_CHECK_FLAG = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shouyintai);
		findViewById(R.id.back).setOnClickListener(this);

		// 银联
		RelativeLayout rl_yinlian = (RelativeLayout) findViewById(R.id.online_custom_service);
		rl_yinlian.setOnClickListener(this);

		// 支付宝
		RelativeLayout rl_zhifubao = (RelativeLayout) findViewById(R.id.tel_custom_service);
		rl_zhifubao.setOnClickListener(this);

		// 微信
		RelativeLayout rl_weixin = (RelativeLayout) findViewById(R.id.weixin_custom_service);
		rl_weixin.setOnClickListener(this);

		if (getIntent() != null && getIntent().getExtras() != null) {
			// Read with getInt, so a missing extra leaves 0 and SendRepayRequest then sends
			// nothing; PayFailActivity passes the id as an int.
			mOrderId = getIntent().getExtras().getInt("order_id");
			boolean autofinish = getIntent().getBooleanExtra("auto_finish", false);
			// With auto_finish the activity joins the SysApplication group, which PayFailActivity
			// asks to exit when it is created.
			if (autofinish) {
				SysApplication.getInstance().addActivity(this);
			}
			Log.i("aaaaaa", mOrderId + "");
		}

		// 支付宝
		mHandler = new Handler() {
			@SuppressWarnings("unused")
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case SDK_PAY_FLAG: {
						// msg.obj must be the raw result string. Result parses it, and
						// resultStatus picks the outcome: "9000" opens PaySuccessActivity, "8000"
						// only shows a short toast and stays, and any other value opens
						// PayFailActivity.
						Result resultObj = new Result((String) msg.obj);
						String resultStatus = resultObj.resultStatus;

						if (TextUtils.equals(resultStatus, "9000")) {
							Intent intent = new Intent(AginPayActivity.this, PaySuccessActivity.class);
							intent.putExtra("order_id", mOrderId);
							startActivity(intent);
							backFinishAll();
						} else {
							// “8000”代表支付结果还在确认中
							if (TextUtils.equals(resultStatus, "8000")) {
								Toast.makeText(AginPayActivity.this, "支付结果确认中", 0).show();

							} else {
								// 其他值判断为支付失败
								Intent intent = new Intent(AginPayActivity.this, PayFailActivity.class);
								intent.putExtra("order_id", mOrderId);
								startActivity(intent);
								backFinishAll();
							}
						}
						break;
					}
					case SDK_CHECK_FLAG: {
						Toast.makeText(AginPayActivity.this, "检查结果为：" + msg.obj, 0).show();
						break;
					}
					default:
						break;
				}
			};
		};
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.back:
				back();
				break;
			case R.id.online_custom_service:
				// Each row sets sign and passes its own bank code string; the request is otherwise
				// the same for all three.
				sign = 1;
				SendRepayRequest("48");
				break;
			case R.id.tel_custom_service:
				sign = 2;
				SendRepayRequest("46");
				break;
			case R.id.weixin_custom_service:
				sign = 3;
				SendRepayRequest("38");
				break;
			default:
				break;
		}
	}

	private void SendRepayRequest(String bankCd) {
		if (mOrderId != 0) {
			Log.i("aaaaaa", "订单号agin：" + mOrderId);
			JSONObject jo = new JSONObject();
			try {
				jo.put("ord_id", mOrderId + "");
				jo.put("bank_cd", bankCd);
				SendHttpRequest(jo, "/services/order/repay", jo.getString("ord_id"), true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void OnCallback(int method, InputStream is, String tag) {
		// Only method 300 is parsed here; every other value goes to BaseActivity.
		if (method == 300) {
			String jsonData = getResponseData(is);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				OrderResponse gr = (OrderResponse) Json.getJsonObject(gson, jsonData, OrderResponse.class);
				if (gr != null) {
					Log.i("aaaaaa", sign + "map:" + gr.getWx_info() + "orderid:" + gr.getOrd_id());
					// The three channel checks are separate, but each also tests sign, so at most
					// one channel starts for a response.
					if (!StringUtils2.isEmpty(gr.getTn()) && 1 == sign) {
						UpmpPay.pay(this, gr.getTn());
					}

					// 支付宝
					if (gr.getOrd_id() != 0 && !StringUtils2.isEmpty(gr.getGood_nm())
							&& !StringUtils2.isEmpty(gr.getGood_desc()) && !StringUtils2.isEmpty(gr.getNotify_url())
							&& gr.getPay_amt() != 0 && 2 == sign) {
						ZhiFuBao zfb = new ZhiFuBao(this, "AginPayActivity");
						zfb.pay(gr.getOrd_id(), gr.getPay_amt(), 
								gr.getGood_nm(), gr.getGood_desc(), gr.getNotify_url());
					}

					// 微信
					if (gr.getOrd_id() != 0 && 3 == sign && gr.getWx_info() != null) {
						Log.i("aaaaaa", gr.getWx_info().toString() + "订单号：" + gr.getOrd_id());
						Log.i("aaaaaa", "package:" + (String) gr.getWx_info().get("package"));
						// Stored before pay starts so WXPayEntryActivity holds this order's id; if
						// the app is not installed, only a toast is shown.
						WXPayEntryActivity.orderId = gr.getOrd_id();// 记录当前订单号
						WeiXinPay wxp = new WeiXinPay(this);
						if (wxp.api.isWXAppInstalled()) {
							wxp.pay(gr.getWx_info());
						} else {
							CustomToast.showToast(this, "请检查是否安装微信", 1);
						}
					}
				}
			}
		} else
			super.OnCallback(method, is, tag);
	}

	// 银联支付完成后调用的方法
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-empty pay_result other than "success" (case ignored) counts as failure and opens
		// PayFailActivity; a missing or empty result does nothing.
		if (data != null && data.getExtras() != null) {
			String result = data.getExtras().getString("pay_result");
			if (!StringUtils2.isEmpty(result)) {
				if ("success".equalsIgnoreCase(result)) {
					Intent intent = new Intent();
					intent.putExtra("order_id", mOrderId);
					intent.setClass(AginPayActivity.this, PaySuccessActivity.class);
					startNewActivity(intent);
					backFinishAll();
				} else {
					Intent intent = new Intent();
					intent.putExtra("order_id", mOrderId);
					intent.setClass(AginPayActivity.this, PayFailActivity.class);
					startNewActivity(intent);
					backFinishAll();
				}

			}
		}
	}

	private void backFinishAll() {
	}

	private void showPdialog() {
		dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("加载中");
		dialog.setCancelable(false);
		dialog.show();
	}

	private void hidePdialog() {
		if (dialog.isShowing()) {
			dialog.cancel();
		}
	}
}
