/*
 * Lets a user log in or register with a phone number and an SMS code. Clicking the code button
 * checks the number, disables the button for a countdown driven by a Handler, and requests a code;
 * its response leaves a hashed code in newCode. Clicking register checks the number and the typed
 * code against newCode, then sends two chained requests whose replies reach OnCallback by tag. The
 * login reply gives cust_id and pwd, which are kept in fields and posted again. Only a success
 * return code caches them, sets result 1 and finishes.
 */
package com.eldero.mall.custom.usercenter.login.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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
import com.solrabex.server.pojo.cust.CustomResponse;
import com.solrabex.server.pojo.sys.MessageResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速登录注册界面
 *
 */
public class FastLoginActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Tags passed with each request so OnCallback can tell which response it received.
	 */
	private static final String REQUEST_GET_CODE="get_code";	//发验证短信
	private static final String REQUEST_GET_REGISTER="register";	//注册
	private static final String UPLOAD_LONGIN_INFO="upload_login_info";

	//输入手机号的EditText
	private EditText mInputMobileEdit;
	//输入验证码的EditText
	private EditText mInputCodeEdit;
	//获取验证码的Button
	private Button mGetCodeBtn;
	//发送注册请求的Button
	private Button mRegisterBtn;
	
	//记录获取验证码接口返回的验证码，用于对比输入验证码是否正确
	private String newCode;
	
	/**
	 * mCustId, mTimeCustId and mPassword are written by SendUploadLoginInfoRequest and read only
	 * when that upload succeeds, so they always hold the values of the latest upload.
	 */
	private String mCustId;
	
	private String mTimeCustId;
	
	private String mPassword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fast_login);
		initData();
		initView();
	}

	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);
		
		mInputMobileEdit=(EditText)findViewById(R.id.input_mobile_edit);
		mInputCodeEdit=(EditText)findViewById(R.id.input_code_edit);
		mGetCodeBtn=(Button)findViewById(R.id.getcode_btn);
		mGetCodeBtn.setOnClickListener(this);
		mRegisterBtn=(Button)findViewById(R.id.register_btn);
		mRegisterBtn.setOnClickListener(this);
		
	}

	private void initView() {
		
	}
	
	/**
	 * 请求接口获取验证码
	 */
	private void sendGetCodeRequest(String hp){
		
		JSONObject jo=new JSONObject();
		try {
			jo.put("hp", hp);
			jo.put("sms_gb", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The third argument joins the sent values in order: the phone number followed by the same
		// "10" put in as sms_gb.
		SendHttpRequestAddTag(jo, "/services/message/validatecode", hp+"10", true, REQUEST_GET_CODE);
		
	}
	
	/**
	 * 请求接口 注册
	 */
	private void sendRegisterRequest(){
		
		JSONObject jo=new JSONObject();
		try {
			jo.put("user_id", mInputMobileEdit.getText().toString());
			// The password sent is the MD5 string of the typed code, not the code itself.
			jo.put("password", MD5.get32MD5Str(mInputCodeEdit.getText().toString()));
			jo.put("msale_code", Cache.getInstance().getmSaleCode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Joins the same three values in the order they were put into the JSON: number, hashed
		// code, sale code.
		String stamp = mInputMobileEdit.getText().toString() + MD5.get32MD5Str(mInputCodeEdit.getText().toString()) + Cache.getInstance().getmSaleCode();
		SendHttpRequestAddTag(jo, "/services/custom/fastlogin", stamp, true, REQUEST_GET_REGISTER);
		
	}
	
	/**
	 * 校验手机号是否合法
	 * @param inputMobileStr
	 * @return boolean true为合法
	 */
	private boolean checkMobileLegal(String inputMobileStr){
		
		boolean isLegal = true;
		
		// For an invalid number a dialog is shown and false is returned; its positive button moves
		// focus back to the mobile field and raises the keyboard, and its negative button does
		// nothing.
		if(PhoneNumberValidator.checkTelephoneNum(inputMobileStr)){
			isLegal=true;
		}else{
			showChoiceDialog(getString(R.string.notify), getString(R.string.mobile_number_not_legal), getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {
								
				@Override
				public void OnPositiveClick(View v) {
					mInputMobileEdit.requestFocus();
					ShowSoftInput(mInputMobileEdit);
				}
								
				@Override
				public void OnNegativeClick(View v) {
								
				}
			});
			isLegal=false;
		}
		
		return isLegal;
	}
	
	/**
	 * 校验手机号是否为空
	 */
	private boolean checkMobileNotNull(String inputMobileStr){
		boolean isNotNull = true;
		
		//手机号为空
		if(StringUtils2.isEmpty(inputMobileStr)){
			showChoiceDialog(getString(R.string.notify), getString(R.string.please_input_mobile), getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {
								
				@Override
				public void OnPositiveClick(View v) {
					mInputMobileEdit.requestFocus();
					ShowSoftInput(mInputMobileEdit);
				}
								
				@Override
				public void OnNegativeClick(View v) {
								
				}
			});
			isNotNull=false;
		}
		
		return isNotNull;
	}
	
	/**
	 * 校验验证码是否为空 
	 */
	private boolean checkCodeNotNull(){
		
		boolean isNotNull=true;
		
		if(StringUtils2.isEmpty(mInputCodeEdit.getText().toString())){
			showChoiceDialog(getString(R.string.notify), getString(R.string.input_code), getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {
				
				@Override
				public void OnPositiveClick(View v) {
					mInputCodeEdit.requestFocus();
					ShowSoftInput(mInputCodeEdit);
				}
				
				@Override
				public void OnNegativeClick(View v) {
									
				}
			});
			isNotNull=false;
		}
		
		return isNotNull;
	}
	
	/**
	 * 校验验证码是否正确
	 */
	private boolean checkCodeIfRight(){
		
		boolean isRight=true;
		
		// newCode is compared with the MD5 of the current mobile text followed by the typed code,
		// so changing the number after requesting a code makes the check fail. Before any code has
		// arrived newCode is empty, and the code-wrong dialog is shown.
		if(!StringUtils2.isEmpty(newCode) && newCode.equals(MD5.get32MD5Str(mInputMobileEdit.getText().toString()+mInputCodeEdit.getText().toString()))){
			isRight=true;
		}else{
			showChoiceDialog(getString(R.string.notify), getString(R.string.code_not_right), getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {
				
				@Override
				public void OnPositiveClick(View v) {
					mInputCodeEdit.requestFocus();
					ShowSoftInput(mInputCodeEdit);
				}
				
				@Override
				public void OnNegativeClick(View v) {
									
				}
			});
			isRight=false;
		}
		
		return isRight;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.getcode_btn:
			// The empty check runs before the format check, so at most one dialog appears. The
			// countdown starts before the request is sent, so the button stays disabled for the
			// full countdown even if the request fails.
			String str = mInputMobileEdit.getText().toString();
			//校验手机号是否为空
			if(checkMobileNotNull(str)){
				//校验手机号是否合法
				if(checkMobileLegal(str)){
					//获取验证码倒计时
					setGetCodeBtnUnClick();
					//发送请求
					sendGetCodeRequest(str);
				}
			}
			break;
		case R.id.register_btn:
			//判断手机号是否为空 是否合法
			String str1 = mInputMobileEdit.getText().toString();
			// && short-circuits, so an empty number shows only the empty-number dialog. Each later
			// check runs only when the one before it passed.
			if(checkMobileNotNull(str1) && checkMobileLegal(str1)){
				//校验验证码是否为空
				if(checkCodeNotNull()){
					//校验验证码是否相同
					if(checkCodeIfRight()){
						sendRegisterRequest();
					}
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 倒计时结束后，恢复获取验证码Button
	 */
	private void setGetCodeBtnClick(){
		// Called only from secondRunnable when the countdown ends, to make the button clickable
		// again and put back its normal background and label.
		mGetCodeBtn.setClickable(true);
		mGetCodeBtn.setBackgroundResource(R.drawable.code_click);
		mGetCodeBtn.setText(getString(R.string.get_code));
		mGetCodeBtn.setTextColor(ColorUtils.createColorStateList(getResources().getColor(R.color.white), getResources().getColor(R.color.black), 0, 0));
	}

	/**
	 * 请求验证码时，置灰获取验证码Button并开始倒计时
	 */
	private void setGetCodeBtnUnClick(){
		// Turning off clicks here stops a second countdown from starting while one is running,
		// which matters because secondRunnable keeps its counter between runs.
		mGetCodeBtn.setClickable(false);
		mGetCodeBtn.setBackgroundResource(R.drawable.code_gray_bg);
		mGetCodeBtn.setTextColor(Color.BLACK);
		
		ReSendSecondHandler.post(secondRunnable);
	}
	
	private Handler ReSendSecondHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what carries the remaining seconds. The final -1 is ignored, so the label last
			// shows 0 before the button is restored.
			int second = msg.what;
			
			if (second > -1) {
				mGetCodeBtn.setText("(" + second + ")" + getString(R.string.reget_code));
			}
			
		}
		
	};
	
	private Runnable secondRunnable = new Runnable() {

		// The counter lives in the runnable across runs and is reset to 60 at the end, so each new
		// countdown starts from the top.
		private int Time = 60;
		
		@Override
		public void run() {
			// Trace: the first run sends 59 at once, and each later run, one second apart, sends
			// one less. It reaches 0 at about 59 s and -1 at 60 s. The run at about 61 s finds
			// Time at -1, cancels pending posts and re-enables the button.
			if (Time > -1) {
				ReSendSecondHandler.sendEmptyMessage(--Time);
				ReSendSecondHandler.postDelayed(secondRunnable, 1000);
			}else {
				ReSendSecondHandler.removeCallbacks(secondRunnable);
				setGetCodeBtnClick();
				Time = 60;
			}
		}
	};
	
	/**
	 * 上传登录信息到cookie
	 * @param user_id
	 * @param pwd
	 */
	private void SendUploadLoginInfoRequest(String user_id, String pwd) {
		
		// The salted id is the MD5 of the customer id followed by the cached timestamp, in upper
		// case.
		String str = user_id + Cache.getInstance().getmTimeStamp();
		String strMD5 = MD5.get32MD5Str(str.toString()).toUpperCase();
		
		// Stored before sending so that the success branch in OnCallback caches exactly these
		// values.
		mCustId = user_id;
		mTimeCustId = strMD5;
		mPassword = pwd;
		
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", user_id);
			jo.put("salt_cust_id", strMD5);
			jo.put("encrypt_pwd", pwd);
			
			SendHttpRequestAddTag(jo, "/services/custom/customcookie", strMD5 + pwd + user_id, true, UPLOAD_LONGIN_INFO);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnCallback(final int flag, final InputStream is, final String tag) {
		// Only flag 300 is handled here; every other flag goes to the superclass's OnCallback.
		if(flag==300){

			if(REQUEST_GET_CODE.equals(tag)){
				//获取短信验证码
				String jsonData = getResponseData(is);
				if(!StringUtils2.isEmpty(jsonData)){
					Gson gson = new Gson();
					MessageResponse mr = Json.getJsonObject(gson, jsonData, MessageResponse.class);
					// Keeps the hashed code for checkCodeIfRight; a later code request replaces
					// it.
					newCode=mr.getValidateCode();
					CustomToast.showToast(this, getString(R.string.has_send_code,mr.getHp()), Toast.LENGTH_LONG);
				}
			}else if(REQUEST_GET_REGISTER.equals(tag)){
				//注册
				String jsonData = getResponseData(is);
				if(!StringUtils2.isEmpty(jsonData)){
					Gson gson = new Gson();
					CustomResponse cr = Json.getJsonObject(gson, jsonData, CustomResponse.class);
					// A reply without cust_id ends the flow with no upload and no message.
					if (!StringUtils2.isEmpty(cr.getCust_id())) {
						SendUploadLoginInfoRequest(cr.getCust_id(), cr.getPwd());
					}
				}
			}else if (UPLOAD_LONGIN_INFO.equals(tag)) {
				String jsonData = Json.getJsonString(is);
				if(!StringUtils2.isEmpty(jsonData)){
					Gson gson = new Gson();
					com.solrabex.server.pojo.Response cr = Json.getJsonObject(gson, jsonData, com.solrabex.server.pojo.Response.class);
					if (cr != null) {
						// Any return code other than "0", including null, shows the server's
						// description. Only "0" caches the login fields, sets result 1 for the
						// caller and closes the screen.
						if (!"0".equals(cr.getReturnCode())) {
							//注册失败
							CustomToast.showToast(this, cr.getDescription(), Toast.LENGTH_LONG);
						}else {
							//注册成功
							Cache.getInstance().setmLoginInfo(this, mCustId, mTimeCustId, mPassword);
							setResult(1);
							finish();
						}
					}
					
				}
			}
			
		}else{
			super.OnCallback(flag, is, tag);
		}
	}

}
