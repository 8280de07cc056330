/*
 * Binds a QQ login's openid, taken from the intent, to an existing account, proven either by
 * password or, when the account field holds a phone number, by an SMS code. A text watcher swaps
 * the password and code layouts, and the bind button checks the inputs before sending the bind
 * request. The reply to that request supplies a customer id and password, which are posted in a
 * second request. Only when that second reply returns code "0" is the login cached and the
 * activity finished with result 1. All three requests share OnCallback and are told apart by their
 * tags, and fields set before the second request are read when its reply arrives.
 */
package com.eldero.mall.custom.usercenter.login.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.secrecy.MD5;
import com.eldero.mall.base.utils.ColorUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.validator.PhoneNumberValidator;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.base.widget.CustomToast;
import com.google.gson.Gson;
import com.solrabex.server.pojo.Response;
import com.solrabex.server.pojo.cust.TencentLoginResponse;
import com.solrabex.server.pojo.sys.MessageResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**  
 * QQ账号绑定
 */
public class QQBindActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Tag passed with a request so OnCallback can route its reply; the two tags further down play
	 * the same role.
	 */
	private static final String REQUEST_GET_CODE = "get_code";

	private LinearLayout mInputPasswordLayout;
	
	private LinearLayout mInputCodeLayout;

	private EditText mAccountEdit;

	private EditText mPasswordEdit;

	private EditText mCodeEdit;

	private Button mGetCodeBtn;

	private String mOpenId; //qq登录返回的openid

	/**
	 * Holds the value the server returns for the code, compared in checkCodeIfRight against an MD5
	 * of phone plus typed code; while it is null, binding by code always fails the check.
	 */
	private String newCode; //获取到的验证码
	
	/**
	 * mCustId, mTimeCustId and mPassword are set by SendUploadLoginInfoRequest and read only when
	 * its reply succeeds, to be saved into the cache.
	 */
	private String mCustId;
	
	private String mTimeCustId;
	
	private String mPassword;
	
    private static final String UPLOAD_LONGIN_INFO = "upload_login_info"; //上传登录信息
	
	private static final String REQUEST_BIND_ACCOUNT = "bind_account"; //绑定账号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qq_bind);
		// initData must follow setContentView because it looks up views in that layout.
		initData();
	}

	//初始化控件，数据
	@SuppressWarnings("deprecation")
	private void initData(){
		if(getIntent()!=null){
			// Without this extra mOpenId stays null, and sendAccountBindRequest then returns
			// without sending anything.
			mOpenId = getIntent().getStringExtra("openid");
		}
		findViewById(R.id.back).setOnClickListener(this);
		mInputPasswordLayout = (LinearLayout) findViewById(R.id.input_password_layout);
		mInputCodeLayout = (LinearLayout) findViewById(R.id.input_code_layout);
		mAccountEdit = (EditText) findViewById(R.id.account_edit);
		mAccountEdit.addTextChangedListener(mAccountWatcher);
		mPasswordEdit = (EditText) findViewById(R.id.password_edit);
		mCodeEdit = (EditText) findViewById(R.id.input_code_edit);
		mGetCodeBtn = (Button) findViewById(R.id.getcode_btn);
		mGetCodeBtn.setOnClickListener(this);
		findViewById(R.id.bind_btn).setOnClickListener(this);
	}

	//发送获取验证码请求
	private void sendGetCodeRequest(String mobile){
		JSONObject jo = new JSONObject();
		try {
			jo.put("hp", mobile);
			jo.put("sms_gb", "30");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The third argument is the phone number followed by the same value sent as sms_gb.
		SendHttpRequestAddTag(jo, "/services/message/validatecode", mobile+"30", true, REQUEST_GET_CODE);
	}

	//绑定账号请求
	private void sendAccountBindRequest(String account, String password){
		if(StringUtils2.isEmpty(mOpenId)){
            return;
		}
		JSONObject jo = new JSONObject();
		try {
			jo.put("open_id", mOpenId);
			jo.put("user_id", account);
			jo.put("password", password);
			jo.put("msale_code", Cache.getInstance().getmSaleCode());
			// cust_id is sent empty, so it adds nothing to the concatenated argument below; in
			// code mode the password part is empty as well.
			jo.put("cust_id", "");
			SendHttpRequestAddTag(jo, "/services/custom/tencentbind", 
					jo.getString("open_id")+jo.getString("user_id") + jo.getString("password")
					+ jo.getString("msale_code")+jo.getString("cust_id") , 
					true, REQUEST_BIND_ACCOUNT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//验证码60秒获取设置
	private Handler ReSendSecondHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what carries the remaining seconds from secondRunnable; a negative value leaves
			// the button text as it is.
			int second = msg.what;
			if(second>-1){
				mGetCodeBtn.setText("("+second+")"+getString(R.string.reget_code));//等待后再次发送验证码
			}
		}
	};

	private Runnable secondRunnable = new Runnable() {
		// Time keeps its value between runs because this single runnable instance is reposted
		// rather than recreated.
		private int Time = 60;
		@Override
		public void run() {
			// Starting at 60, each tick decrements first and sends 59, 58 … 0; at Time 0 it sends
			// -1, which the handler ignores, and the tick a second later finds Time at -1,
			// re-enables the button and resets Time to 60 for the next countdown.
			if(Time > -1){
				ReSendSecondHandler.sendEmptyMessage(--Time);
				ReSendSecondHandler.postDelayed(QQBindActivity.this.secondRunnable, 1000);
			}else{
				ReSendSecondHandler.removeCallbacks(secondRunnable);
				setGetCodeBtnClick();
				Time = 60;
			}
		}
	};

	//验证码按钮可点击
	private void setGetCodeBtnClick(){
		mGetCodeBtn.setClickable(true);
		mGetCodeBtn.setBackgroundResource(R.drawable.code_click);
		mGetCodeBtn.setText(getString(R.string.get_code));
		mGetCodeBtn.setTextColor(ColorUtils.createColorStateList(
				this.getResources().getColor(R.color.white),
				this.getResources().getColor(R.color.black),0,0));
	}

	//验证码按钮不可点击，开始倒计时
	private void setGetCodeBtnUnClick(){
		mGetCodeBtn.setClickable(false);
		mGetCodeBtn.setBackgroundResource(R.drawable.code_gray_bg);
		mGetCodeBtn.setTextColor(Color.BLACK);
		// Posting runs the first tick at once, so the button shows 59 right after the click.
		ReSendSecondHandler.post(secondRunnable);
	}

	//验证帐号不为空
	private boolean checkAccountNotNull(final String account){
		// Each of these checks shows a dialog whose positive button refocuses the empty field and
		// opens the keyboard, and returns false so the caller sends nothing.
		if(StringUtils2.isEmpty(account)){
			showChoiceDialog(getString(R.string.notify), getString(R.string.input_username), getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {

				@Override
				public void OnPositiveClick(View v) {
					mAccountEdit.requestFocus();
					ShowSoftInput(mAccountEdit);
				}

				@Override
				public void OnNegativeClick(View v) {
				}
			});
			return false;
		}
		return true;
	}

	//验证密码不为空
	private boolean checkPasswordNotNull(final String password){
		if(StringUtils2.isEmpty(password)){
			showChoiceDialog(getString(R.string.notify), getString(R.string.input_password), getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {

				@Override
				public void OnPositiveClick(View v) {
					mPasswordEdit.requestFocus();
					ShowSoftInput(mPasswordEdit);
				}

				@Override
				public void OnNegativeClick(View v) {
				}
			});
			return false;
		}
		return true;
	}

	//验证验证码不为空
	private boolean checkCodeNotNull(final String code){
		if(StringUtils2.isEmpty(code)){
			showChoiceDialog(getString(R.string.notify), getString(R.string.input_code), getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {

				@Override
				public void OnPositiveClick(View v) {
					mCodeEdit.requestFocus();
					ShowSoftInput(mCodeEdit);
				}

				@Override
				public void OnNegativeClick(View v) {
				}
			});
			return false;
		}
		return true;
	}

	//检验验证码是否正确
	private boolean checkCodeIfRight(String mobile, String code){
		// Example: phone "13800000000" and code "1234" give the MD5 of "138000000001234", which
		// must equal newCode exactly as returned.
		if(!StringUtils2.isEmpty(newCode) && newCode.equals(
				MD5.get32MD5Str(mobile + code))){
			return true;
		}else{
			showChoiceDialog(getString(R.string.notify), getString(R.string.code_not_right), getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {

				@Override
				public void OnPositiveClick(View v) {
					mCodeEdit.requestFocus();
					ShowSoftInput(mCodeEdit);
				}

				@Override
				public void OnNegativeClick(View v) {
				}
			});
			return false;
		}
	}
	
	//上传登录信息请求：客户编码、加盐后的客户编码、加密后的密码
	private void SendUploadLoginInfoRequest(String custId, String password){
		// The salted id is the customer id followed by the cached timestamp, hashed to a
		// 32-character MD5 and upper-cased; for example, id "1001" and timestamp "T" hash "1001T".
		String timeCustId = new StringBuilder(custId)
		.append(Cache.getInstance().getmTimeStamp()).toString();
		
		String timeCustIdMd5 = MD5.get32MD5Str(timeCustId.toString()).toUpperCase();
		// Kept in fields because the reply to this request, handled in OnCallback, saves them into
		// the cache.
		this.mCustId = custId;
		this.mTimeCustId = timeCustIdMd5;
		this.mPassword = password;
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", custId);
			jo.put("salt_cust_id", timeCustIdMd5);
			jo.put("encrypt_pwd", password);
			SendHttpRequestAddTag(jo, "/services/custom/customcookie",
					new StringBuilder(timeCustIdMd5)
			.append(password).append(custId).toString(), 
			true, UPLOAD_LONGIN_INFO);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.getcode_btn:
			String mobile = mAccountEdit.getText().toString();
			// The countdown starts before the request is sent, so taps are ignored until it ends.
			setGetCodeBtnUnClick();
			sendGetCodeRequest(mobile);
			break;
		case R.id.bind_btn:
			if(checkAccountNotNull(mAccountEdit.getText().toString())){
				String account = mAccountEdit.getText().toString();
				// The visible layout, set by the account watcher, decides which proof is used; if
				// neither is visible, nothing is sent.
				if(mInputPasswordLayout.getVisibility() == View.VISIBLE){
					//输入密码绑定
					if(checkPasswordNotNull(mPasswordEdit.getText().toString())){
						// Only the MD5 of the typed password is sent.
						sendAccountBindRequest(account, MD5.get32MD5Str(mPasswordEdit.getText().toString()));
					}
				}else if(mInputCodeLayout.getVisibility() == View.VISIBLE){
					//输入验证码绑定
					String code = mCodeEdit.getText().toString();
					if(checkCodeNotNull(code)){
						if(checkCodeIfRight(account, code)){
							// In code mode the password goes out empty, since the code has already
							// been matched locally against newCode.
							sendAccountBindRequest(account, "");
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// Flag 300 is handled here as success; any other flag goes to BaseActivity's handling.
		if(flag == 300){
			//成功
			if(REQUEST_GET_CODE.equals(tag)){
				String jsonData = getResponseData(is);
				if(!StringUtils2.isEmpty(jsonData)){
					Gson gson = new Gson();
					MessageResponse mr = (MessageResponse) Json.getJsonObject(gson, jsonData, MessageResponse.class);
					if(mr!=null){
						// Replaces any earlier code, so only the code from the latest reply can
						// match.
						newCode = mr.getValidateCode();
						CustomToast.showToast(this, getString(R.string.has_send_code, mr.getHp()), 1);
					}
				}
			}else if(REQUEST_BIND_ACCOUNT.equals(tag)){
				String jsonData = getResponseData(is);
				if(!StringUtils2.isEmpty(jsonData)){
					Gson gson = new Gson();
					TencentLoginResponse tr = (TencentLoginResponse) Json.getJsonObject(gson, jsonData, TencentLoginResponse.class);
					if(tr!=null){
						if(!StringUtils2.isEmpty(tr.getCust_id())){
							// Starts the second step; the pwd from the bind reply is posted as
							// encrypt_pwd.
							SendUploadLoginInfoRequest(tr.getCust_id(), tr.getPwd());
						}else{
							CustomToast.showToast(this, "绑定失败，未获取到客待", 1);
						}
					}
				}
			}else if(UPLOAD_LONGIN_INFO.equals(tag)){
				// This reply is read with Json.getJsonString, unlike the other two, which use
				// getResponseData.
				String jsonData = Json.getJsonString(is);
				if(!StringUtils2.isEmpty(jsonData)){
					Gson gson = new Gson();
					Response cr = (Response) Json.getJsonObject(gson, jsonData, Response.class);
					if(cr!=null){
						// Only return code "0" counts as success; otherwise the server's
						// description is shown and the activity stays open.
						if("0".equals(cr.getReturnCode())){
							//保存登录信息
							Cache.getInstance().setmLoginInfo(this, mCustId, mTimeCustId, mPassword);
							CustomToast.showToast(this, "QQ绑定成功！", 1);
							// The activity that started this one receives result code 1 once
							// binding and the upload have both succeeded.
							setResult(1);
							finish();
						}else{
							CustomToast.showToast(this, cr.getDescription(), 1);
						}
					}
				}
			}
		}else{
			super.OnCallback(flag, is, tag);
		}
	}
	
	//手机号显示验证码输入，否则显示密码输入
	private TextWatcher mAccountWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit, so the layouts switch as soon as PhoneNumberValidator's
			// verdict on the text changes.
			if(PhoneNumberValidator.checkTelephoneNum(mAccountEdit.getText().toString())){
				mInputPasswordLayout.setVisibility(View.GONE);
				mInputCodeLayout.setVisibility(View.VISIBLE);
			}else{
				mInputPasswordLayout.setVisibility(View.VISIBLE);
				mInputCodeLayout.setVisibility(View.GONE);
			}
		}
	};
}
