/*
 * Lets the user sign in for the day by tapping an image, then shows the result with a card-flip
 * animation. A tap first checks the cached login state. If the user is logged in, the sign request
 * is sent at once; otherwise the login screen opens, and a result code of 1 from it sends the
 * request. OnCallback picks a success or failure image and top margin from the return code, writes
 * the server's description, and starts the flip, which hides the tap image and brings in the
 * result layout.
 */
package com.eldero.mall.custom.home.dreamvoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.Rotate3dAnimation;
import com.eldero.mall.custom.usercenter.login.activity.FastLoginActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.Response;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 * 
 * 
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {
	/** 初始签到的图片 */
	private ImageView mSignImgOne;
	/** 结果界面，此界面包含签到结果图片和签到结果显示文字 */
	private LinearLayout mSignResultLayout;
	/**
	 * Image chosen in OnCallback; whether it holds a drawable decides if the text is set and the
	 * flip runs.
	 */
	private ImageView mSignResultImg;
	private TextView mSignNotify;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign);
		initData();
		initView();
	}

	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);
		mSignImgOne = (ImageView) findViewById(R.id.sign_one);
		mSignImgOne.setOnClickListener(this);

		mSignResultLayout = (LinearLayout) findViewById(R.id.sign_result_layout);
		mSignResultImg = (ImageView) findViewById(R.id.sign_result_img);
		mSignNotify = (TextView) findViewById(R.id.sign_notify);
	}

	private void initView() {

	}

	private void sendSignRequest() {
		JSONObject object = new JSONObject();
		try {
			object.put("cust_id", Cache.getInstance().getmCustId(this));
			// The third argument is built from the customer id alone.
			SendHttpRequest(object, "/services/custom/vodsign", object.getString("cust_id"), true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/** 旋转动画 */
	private void startRotateAnim() {
		// First half of the flip turns the image from 0 to 90 degrees about its centre, with depth
		// 310 and an accelerating curve, so it ends edge-on and out of sight.
		final Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, mSignImgOne.getWidth() / 2.0f, mSignImgOne.getHeight() / 2.0f, 310.0f, true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Once the image is edge-on it is disabled and hidden, and the result layout is
				// shown in its place.
				mSignImgOne.setClickable(false);
				mSignImgOne.setVisibility(View.GONE);
				mSignResultLayout.setVisibility(View.VISIBLE);
				// Second half turns the result layout from -90 to 0 degrees with a decelerating
				// curve, so the two halves read as one turn; the pivot reuses the tap image's
				// size.
				Rotate3dAnimation rotationAni = new Rotate3dAnimation(-90, 0, mSignImgOne.getWidth() / 2.0f, mSignImgOne.getHeight() / 2.0f, 310.0f, false);
				rotationAni.setDuration(500);
				rotationAni.setFillAfter(true);
				rotationAni.setInterpolator(new DecelerateInterpolator());
				mSignResultLayout.startAnimation(rotationAni);
			}
		});
		mSignImgOne.startAnimation(rotation);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.sign_one:
			if (Cache.getInstance().getmIslogin(this)) {
				sendSignRequest();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, FastLoginActivity.class);
				startNewActivityForResult(intent, 0);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is accepted; only result code 1 triggers the sign request.
		if (1 == resultCode) {
			sendSignRequest();
		}
	}

	/** 签到结果图片距离父布局顶部有一定距离 */
	private void SetImageViewMarginTop(int margin) {
		// The cast requires the result image's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSignResultImg.getLayoutParams();
		params.topMargin = margin;
		mSignResultImg.setLayoutParams(params);
	}

	@Override
	public void OnCallback(int status, InputStream inputStream, String msg) {
		if (status == 300) {
			String jsonData = Json.getJsonString(inputStream);
			if (!StringUtils2.isEmpty(jsonData)) {
				Gson gson = new Gson();
				Response response = (Response) Json.getJsonObject(gson, jsonData, Response.class);
				if (response != null) {
					// Code 4001 shows the success image and margin; 4000 and 4002 both show the
					// failure image with the failure margin.
					if ("4000".equals(response.getReturnCode())) {
						mSignResultImg.setImageResource(R.drawable.sign_fail);
						SetImageViewMarginTop((int) getResources().getDimension(R.dimen.sign_margin_top_fail));
					} else if ("4001".equals(response.getReturnCode())) {
						mSignResultImg.setImageResource(R.drawable.sign_success);
						SetImageViewMarginTop((int) getResources().getDimension(R.dimen.sign_margin_top_success));
					} else if ("4002".equals(response.getReturnCode())) {
						mSignResultImg.setImageResource(R.drawable.sign_fail);
						SetImageViewMarginTop((int) getResources().getDimension(R.dimen.sign_margin_top_fail));
					}
					// For any other code no image is set here, so the text and flip appear only if
					// the view already holds a drawable.
					if (null != mSignResultImg.getDrawable()) {
						mSignNotify.setText(response.getDescription());
						startRotateAnim();
					}
				}
			}
		} else {
			super.OnCallback(status, inputStream, msg);
		}
	}

}
