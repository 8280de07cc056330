/*
 * Shows an explanation screen whose title and body depend on whether the cached user is a staff
 * member, and goes back when the back view is clicked. onCreate looks up the views first and then
 * fills them.
 */
package com.eldero.mall.custom.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 用户会员等级说明
 */
public class UserNotifyActivity extends BaseActivity implements View.OnClickListener{

	//标题
	private TextView mTitle;
	//内容
	private TextView mContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_notify);
		
		initData();
		// Must run after initData, because it writes into mTitle and mContent, which stay null
		// until the lookups run.
		initView();
	}

	private void initData() {
		mTitle = (TextView) findViewById(R.id.user_notify_title);
		mContent = (TextView) findViewById(R.id.user_notify_content);
		
		findViewById(R.id.back).setOnClickListener(this);
	}

	private void initView() {
		// Only the exact cached value "Y" selects the staff text; null or any other value gets the
		// member-level text.
		if ("Y".equals(Cache.getInstance().getmIsStaff(UserNotifyActivity.this))) {
			mTitle.setText("员工用户");
			mContent.setText(getString(R.string.staff_info));
		} else {
			mTitle.setText("会员等级");
			mContent.setText(getString(R.string.member_info));
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;

		default:
			break;
		}
	}

}
