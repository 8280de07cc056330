/*
 * Shows the result of a placed order from the OrderSuccessBean in the ob extra: reward credit,
 * order id, a saved-and-paid message and a link to OrderDetailActivity. onCreate then asks
 * /services/order/ordconfloty for a prize and shows the GuaGuaKa card with the prize text when one
 * comes back. When message 1 reaches the static handler, it asks /services/order/ordlotyget to
 * confirm, and on return code "0" it opens the whole card. Both requests go through
 * SendHttpRequestAddTag with different tags, and OnCallback uses the tag to pick the response
 * type.
 */
package com.eldero.mall.custom.product.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.bean.commonbean.OrderSuccessBean;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.custom.usercenter.options.order.OrderDetailActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.Response;
import com.solrabex.server.pojo.order.OrdConfLotyResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单成功
 */
public class OrderSucessActivity extends BaseActivity implements View.OnClickListener {

	private TextView getMoney; // 可使用的购物金
	private TextView viewOrder; // 查看订单
	private TextView orderId; // 订单号
	private TextView orderSuccessNotify; // 提示
	private ProgressDialog dialog; // 进度框
	private OrderSuccessBean mOB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_sucess);

		initData();

		initView();
		
		SendGetJiangPinInfoRequest();
		
		// Assigned to the public static field so code outside this class can post message 1 to
		// trigger the confirmation request; other message codes are ignored.
		handler = new Handler(){
			@SuppressWarnings("unused")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == 1){
					Log.i("aaaaaa", "OrderSucessActivity.handler");
					SendGetJiangPinResultRequest();
				}
			};
		};
	}
	public static Handler handler;

	private void initData() {
		if (getIntent().getExtras() != null) {
			// mOB stays null when there is no ob extra, and then initView, EnterOrderDetail and
			// both requests do nothing.
			mOB = (OrderSuccessBean) getIntent().getExtras().getSerializable("ob");
		}

		findViewById(R.id.back).setOnClickListener(this);

		getMoney = (TextView) findViewById(R.id.get_shopping_money);
		orderId = (TextView) findViewById(R.id.order_id);

		viewOrder = (TextView) findViewById(R.id.view_order);
		viewOrder.setOnClickListener(this);

		orderSuccessNotify = (TextView) findViewById(R.id.order_success_money_notify);
		
		rl_ggk = (RelativeLayout) findViewById(R.id.order_success_rl_guaguaka);
		gga = (GuaGuaKa) findViewById(R.id.order_success_guaguaka);
		// A static on GuaGuaKa, shared by every card, so it holds whatever value the last activity
		// set.
		GuaGuaKa.activity_sign=2;
	}
	
	// 刮刮卡
	private RelativeLayout rl_ggk;
	private GuaGuaKa gga;

	private void initView() {
		if (mOB != null) {
			// 设置下单成功可使用的购物金
			if (mOB.getAccm_rng() > 0) {
				SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.order_get_accm, mOB.getAccm_rng()));
				
				// 改变内部字体颜色
				sb = StringUtils2.setColorSpannable(sb, getResources().getColor(R.color.price_red_color),
						sb.length() - ((mOB.getAccm_rng() + "").length() + 1), sb.length() - 1);
				// 改变内部字体大小
				sb = StringUtils2.setSizeSpannable(sb, 19, sb.length() - ((mOB.getAccm_rng() + "").length() + 1),
						sb.length() - 1);
				
				getMoney.setText(sb);
			}

			if (mOB.getOrd_id() != 0) {
				orderId.setText(mOB.getOrd_id() + "");
			}

			// 设置下单成功提示省了多少钱 ，花了多少钱
			if (mOB.getPay_amt() != 0 && mOB.getSales_amt() != 0) {
				SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.order_money_notify,
						mOB.getSales_amt(), mOB.getPay_amt()));
				
				// 设置字体颜色
				sb = StringUtils2.setColorSpannable(sb, getResources().getColor(R.color.price_red_color), 6,
						6 + (mOB.getSales_amt() + "").length() + 2);
				
				sb = StringUtils2.setColorSpannable(sb, getResources().getColor(R.color.price_red_color), 
						sb.length() - ((mOB.getPay_amt() + "").length() + 2),sb.length());
				
				orderSuccessNotify.setText(sb);
			}
		}
	}

	private void EnterOrderDetail() {
		// Opens details only when an order id is known, and passes the id as a string.
		if (mOB != null && mOB.getOrd_id() != 0) {
			Intent intent = new Intent();
			intent.setClass(this, OrderDetailActivity.class);
			intent.putExtra("order_id", mOB.getOrd_id()+"");
			startNewActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.view_order:
			EnterOrderDetail();
			break;
		default:
			break;
		}
	}

	private static final String JIANGPIN = "jiangpin";
	private static final String JIANGPINRESULT = "jiangpinresult";
	private void SendGetJiangPinInfoRequest(){
		Log.i("aaaaaa", "开始获取刮刮卡的数据");
		// Sent only with a cached customer id and a nonzero order id; the third argument is the
		// order id followed by the customer id, and JIANGPIN tags the response.
		if(!StringUtils2.isEmpty(Cache.getInstance().getmCustId(this)) && mOB != null && mOB.getOrd_id()!=0){
			JSONObject jo = new JSONObject();
			try {
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				jo.put("ord_id", mOB.getOrd_id()+"");
				SendHttpRequestAddTag(jo, "/services/order/ordconfloty", 
						jo.getString("ord_id") + jo.getString("cust_id"), true,JIANGPIN);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	private void SendGetJiangPinResultRequest(){
		Log.i("aaaaaa", "呱呱卡结果的确认");
		if(!StringUtils2.isEmpty(Cache.getInstance().getmCustId(this)) && mOB != null && mOB.getOrd_id()!=0){
			JSONObject jo = new JSONObject();
			try {
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				jo.put("ord_id", mOB.getOrd_id()+"");
				SendHttpRequestAddTag(jo, "/services/order/ordlotyget", 
						jo.getString("ord_id") + jo.getString("cust_id"), true,JIANGPINRESULT );
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void OnCallback(int method, InputStream is, String tag) {
		if(method == 300){
			// The stream is read with Json.getJsonString, and the tag set by the sending method
			// picks the response class.
			String jsonData = Json.getJsonString(is);
			if(!StringUtils2.isEmpty(jsonData)){
				Gson gson = new Gson();
				if(tag.equals(JIANGPIN)){
					OrdConfLotyResponse cr = (OrdConfLotyResponse) Json.getJsonObject(gson, jsonData, OrdConfLotyResponse.class);
					if(cr!=null){
						// A return code other than "0" shows the server's description; with "0"
						// the card appears only when a prize text is present.
						if(!"0".equals(cr.getReturnCode())){
							CustomToast.showToast(this, cr.getDescription(), 1);
						} else {
							if (!StringUtils2.isEmpty(cr.getPrize_desc())) {
								rl_ggk.setVisibility(View.VISIBLE);
								gga.setPrizeName(cr.getPrize_desc());
							}
						}
					}
				}else if(tag.equals(JIANGPINRESULT)){
					Response cr = (Response) Json.getJsonObject(gson, jsonData, Response.class);
					if(cr!=null){
						if(!"0".equals(cr.getReturnCode())){
							CustomToast.showToast(this, cr.getDescription(), 1);
						} else {
							// A confirmed prize opens the whole card through openAll.
							gga.openAll();
						}
					}
				}
			}
		}else{
			super.OnCallback(method, is, tag);
		}
	}
	private void showDialog(){
		dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCancelable(false);
		dialog.show();
		
	}
	private void hiddenDialog(){
		// dialog is created only by showDialog, so that must run first.
		if(dialog.isShowing()){
			dialog.cancel();
		}
	}
}
