/*
 * Shows why an order could not be settled or submitted. The reason extra fills the notice text,
 * the notice is hidden when the reason is empty, and both the back and return buttons leave
 * through back().
 */
package com.eldero.mall.custom.product.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.utils.GraphicsUtils;
import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// 结算或提交订单失败
public class OrderFailActivity extends BaseActivity implements View.OnClickListener{
	private String failReaspn; // 失败原因
	private LinearLayout failNotify; // 失败提示布局	
	private TextView orderFailNotify;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_fail);
		initData();
	}
	
	private void initData(){
		if(getIntent() != null && getIntent().getExtras() != null){
			failReaspn = getIntent().getExtras().getString("reason");
		}
		
		if(!StringUtils2.isEmpty(failReaspn)){
			findViewById(R.id.fail_notify).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.fail_notify).setVisibility(View.GONE);
		}
		
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.order_return).setOnClickListener(this);
		
		// 设置失败提示布局宽度 
		failNotify = (LinearLayout) findViewById(R.id.fail_notify);
		// The cast needs fail_notify to sit in a RelativeLayout; its width is set to the
		// order_fail_bg drawable's width as given by GraphicsUtils.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) failNotify.getLayoutParams();
		params.width = GraphicsUtils.getBitmapWidth(this, R.drawable.order_fail_bg);
		failNotify.setLayoutParams(params);
		
		// 失败提示
		orderFailNotify = (TextView) findViewById(R.id.order_fail_txt);
		// Set even when the reason is null or empty, since the notice is already hidden in that
		// case.
		orderFailNotify.setText(failReaspn);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
		case R.id.order_return:
			back();
			break;

		default:
			break;
		}
	}

}
