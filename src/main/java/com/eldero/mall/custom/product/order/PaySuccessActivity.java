/*
 * Shows the paid order's number and, three seconds after opening, asks the server for prize info
 * for that order and customer, keeping a loading dialog up until the reply arrives. A reply with a
 * prize description reveals the GuaGuaKa area with that text. A later message with what 1 on the
 * static handler sends a confirm request, and a successful reply to it opens the GuaGuaKa view
 * fully. Both replies come back through OnCallback and are told apart by their tag.
 */
package com.eldero.mall.custom.product.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.config.SysApplication;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomDialog;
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
 * 
 * 类名：PaySuccessActivity<br>
 * 功能：支付成功<br>
 * 详细：支付成功<br>
 *
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
	
	private static final String JIANGPIN = "jiangpin";			//获取奖品信息
	private static final String JIANGPINRESULT = "jiangpinresult";	//确认奖品信息
	/**
	 * A new instance is assigned in each onCreate; a message with what equal to 1 sent to it makes
	 * this screen send the prize confirm request for the current mOrderId.
	 */
	public static Handler handler;		//刮开奖品后通知确认
	private int mOrderId;				//订单id
	private CustomDialog mDialog;		//弹出框
	private RelativeLayout rl_ggk;		//刮刮卡
	private GuaGuaKa gga;				//刮刮卡
	private ScrollView mScroll; 		//scroll
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_success);
		initData();
		handler=new Handler(){
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if(msg.what==1){
					Log.i("aaaaaa", "PaySuccessActivity.handler");
					SendGetJiangPinResultRequest();	//刮开奖品的确认
				}
			}
		};
		
		// The prize query waits three seconds after creation, and the loading dialog shown below
		// stays up until the reply to that query reaches OnCallback.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				SendGetJiangPinInfoRequest();	//订单生成成功后， 获取奖品信息
			}
		}, 3000); 								//3秒钟后获取奖品信息

		if (mDialog == null) {
			mDialog = new CustomDialog(PaySuccessActivity.this);
		}
		mDialog.ShowCustomLoadingDialog();
		
		SysApplication.getInstance().exit();
	}

	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);				//返回
		findViewById(R.id.search_order_btn).setOnClickListener(this);	//查看订单
		if (getIntent() != null  && getIntent().getExtras() != null) {
			// Absent extras leave mOrderId at 0, which hides the order number and makes both prize
			// requests and the view-order button do nothing; an extra of 1234 shows the label
			// followed by 1234.
			mOrderId = getIntent().getExtras().getInt("order_id");
			if (mOrderId != 0) {
				((TextView) findViewById(R.id.pay_order_id)).setText("订单编号："+mOrderId);
			}
		}
		rl_ggk = (RelativeLayout) findViewById(R.id.pay_success_rl_guaguaka);	//刮刮卡
		gga = (GuaGuaKa) findViewById(R.id.pay_success_guaguaka);
		GuaGuaKa.activity_sign = 1;
		
		mScroll = (ScrollView) findViewById(R.id.pay_success_sv);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back: //返回
			back();
			break;
		case R.id.search_order_btn:   //查看订单
			if (mOrderId != 0) {
				// The order details open three seconds after the tap, behind the loading dialog
				// that EnterOrderDetail then cancels.
				new Handler().postDelayed(new Runnable() {  //3秒后进入订单详情
					@Override
					public void run() {
						EnterOrderDetail();
					}
				}, 3000);
				if (mDialog == null) {
					mDialog = new CustomDialog(PaySuccessActivity.this);
				}
				mDialog.ShowCustomLoadingDialog();
			}
			break;
		default:
			break;
		}
	}
	
	/*进入订单详情*/
	private void EnterOrderDetail() {
		Intent detailIntent = new Intent();
		// The id arrived as an int extra but is passed on as a String, for example "1234".
		detailIntent.putExtra("order_id", mOrderId+"");
		detailIntent.setClass(this, OrderDetailActivity.class);
		startNewActivity(detailIntent);
		if (mDialog == null) {
			mDialog = new CustomDialog(PaySuccessActivity.this);
		}
		mDialog.CancelCustomLoadingDialog();
	}
	
	/*发送奖品信息请求*/
	private void SendGetJiangPinInfoRequest() {
		// Both a non-empty customer id from Cache and a non-zero order id are needed; otherwise
		// nothing is sent.
		if (!StringUtils2.isEmpty(Cache.getInstance().getmCustId(this)) && mOrderId != 0 ) {
			JSONObject jo=new JSONObject();
			try {
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				jo.put("ord_id", mOrderId+"");
				// The fourth argument is false here and true for the confirm request, and the
				// JIANGPIN tag is what OnCallback matches to pick the prize-info branch.
				SendHttpRequestAddTag(jo, "/services/order/ordconfloty", jo.getString("ord_id")+jo.getString("cust_id"), false , JIANGPIN);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/*如果有领取奖品， 发送确认得奖结果的请求*/
	private void SendGetJiangPinResultRequest() {
		Log.i("aaaaaa", "呱呱卡结果的确认");
		if (!StringUtils2.isEmpty(Cache.getInstance().getmCustId(this)) && mOrderId != 0 ) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("cust_id", Cache.getInstance().getmCustId(this));
				jo.put("ord_id", mOrderId+"");
				// Same body as the prize query but with the confirm path and the JIANGPINRESULT
				// tag, so its reply lands in the second branch of OnCallback.
				SendHttpRequestAddTag(jo, "/services/order/ordlotyget", jo.getString("ord_id")+jo.getString("cust_id"), true , JIANGPINRESULT);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// For the prize query the page is shown and the loading dialog cancelled before flag is
		// checked, so this happens whether or not the reply parses.
		if (tag.equals(JIANGPIN)) {
			mScroll.setVisibility(View.VISIBLE);
			if (mDialog == null) {
				mDialog = new CustomDialog(PaySuccessActivity.this);
			}
			mDialog.CancelCustomLoadingDialog();
		}
		
		// Only flag 300 is parsed here; any other flag goes to BaseActivity.OnCallback.
		if(flag==300){
			String jsonData =Json.getJsonString(is);
			if(!StringUtils2.isEmpty(jsonData)){
				Gson gson=new Gson();
				if (tag.equals(JIANGPIN)) {   //奖品信息
					OrdConfLotyResponse cr=(OrdConfLotyResponse) Json.getJsonObject(gson, jsonData, OrdConfLotyResponse.class);
					if(cr!=null){
						// Any return code other than "0" shows the server description as a toast;
						// with "0" the GuaGuaKa area appears only when a prize description is
						// present.
						if(!"0".equals(cr.getReturnCode())){
							CustomToast.showToast(this, cr.getDescription(), 1);
						} else {
							if (!StringUtils2.isEmpty(cr.getPrize_desc())) {
							findViewById(R.id.pay_success_rl_guaguaka).setVisibility(View.VISIBLE);
							rl_ggk.setVisibility(View.VISIBLE);
							gga.setPrizeName(cr.getPrize_desc());
							}
						}
					}
				} else if (tag.equals(JIANGPINRESULT)){		//奖品领取结果
					Response cr=(Response) Json.getJsonObject(gson, jsonData, Response.class);
					if(cr!=null){
						if(!"0".equals(cr.getReturnCode())){
							CustomToast.showToast(this, cr.getDescription(), 1);
						} else {
							// A confirmed result makes the GuaGuaKa view open fully.
							gga.openAll();	//刮刮卡确认
						}
					}
				}
			}
		} else{
			super.OnCallback(flag, is, tag);
		}
	}

}
