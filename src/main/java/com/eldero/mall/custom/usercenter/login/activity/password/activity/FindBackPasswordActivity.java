/*
 * Recovers a forgotten password by phone: the user enters a mobile number, requests an SMS code,
 * types the code, then submits. Every click goes through onClick, where chained validation dialogs
 * stop the flow at the first failure. A valid number disables the code button, starts a countdown
 * on the main-thread handler and posts the code request. OnCallback stores the server's code hash
 * in newCode, which checkCodeIfRight compares locally before the reset request is sent; a
 * non-empty reset reply returns the mobile number to the caller with result 3 and closes the
 * screen.
 */
package com.eldero.mall.custom.usercenter.login.activity.password.activity;

import android.content.Intent;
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
import com.solrabex.server.pojo.sys.MessageResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class FindBackPasswordActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText mInputMobileEdit;

	private EditText mInputCodeEdit;
	
	private Button mGetCodeBtn;
	
	private Button mNextBtn;
	/**
	 * Hash from the code reply; it stays null until a successful reply arrives, so submitting
	 * before requesting a code always fails the code check.
	 */
	private String newCode;
	/**
	 * Tags passed with each request and matched in OnCallback to decide how the reply is handled.
	 */
	private static final String REQUEST_GET_CODE = "get_code"; 
	private static final String REQUEST_FIND_PASSWORD = "find_out_password"; 

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password);
        initData();
        initView();
    }
    
	private void initData() {
        findViewById(R.id.back).setOnClickListener(this);
        
        mInputMobileEdit=(EditText)findViewById(R.id.input_mobile_edit);		
        mInputCodeEdit = (EditText)findViewById(R.id.input_code_edit);
        mGetCodeBtn = (Button)findViewById(R.id.getcode_btn);
        mGetCodeBtn.setOnClickListener(this);
        mNextBtn = (Button)findViewById(R.id.next_btn);
        mNextBtn.setOnClickListener(this);
    }
	
    private void initView(){
    	
    }
    
    private void sendGetCodeRequest(String mobile){
    	JSONObject jo = new JSONObject();
	    try {
		  jo.put("hp", mobile);
		  jo.put("sms_gb", "11");//短信验证码类各标志	11:找回密码
		} catch (JSONException e) {
		  e.printStackTrace();
		}
    	SendHttpRequestAddTag(jo, "/services/message/validatecode", mobile+"11", true, REQUEST_GET_CODE);
    }
    
    private void sendFindOutPassword(String mobile,String password){
    	JSONObject jo = new JSONObject();
	    try {
		  jo.put("hp", mobile);
		  jo.put("new_pwd", password);
		  // The sale code is read from the shared Cache singleton here and again for the request
		  // call below.
		  jo.put("msale_code", Cache.getInstance().getmSaleCode());
		} catch (JSONException e) {
		  e.printStackTrace();
		}
    	SendHttpRequestAddTag(jo, "/services/myhao24/foundpwd", mobile+password+Cache.getInstance().getmSaleCode(), true, REQUEST_FIND_PASSWORD);
    }
    
    /**
     * Returns true when PhoneNumberValidator accepts the number; otherwise it shows a dialog whose
     * confirm button refocuses the mobile field and opens the keyboard, and returns false.
     */
    private boolean checkMobileLegal(String mobile){
		boolean flag = false;
		if(PhoneNumberValidator.checkTelephoneNum(mobile)){
			flag = true;
		}else{
			showChoiceDialog(getString(R.string.notify), getString(R.string.mobile_number_not_legal), getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener(){
				@Override
				public void OnPositiveClick(View v) {
					mInputMobileEdit.requestFocus();
					ShowSoftInput(mInputMobileEdit);
		        }
		        @Override
		        public void OnNegativeClick(View v) {   
		            
		        }
			});
		}
		return flag;
    }
    
    /**
     * Returns false and shows a prompt dialog when the field is empty; confirming it puts focus
     * and the keyboard back on the mobile field.
     */
    private boolean checkMobileNotNull(String mobile){
		boolean flag = false;
		if(StringUtils2.isEmpty(mobile)){
			showChoiceDialog(getString(R.string.notify), getString(R.string.please_input_mobile), getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener(){
				@Override
				public void OnPositiveClick(View v) {
					mInputMobileEdit.requestFocus();
					ShowSoftInput(mInputMobileEdit);
		        }
		        @Override
		        public void OnNegativeClick(View v) {   
		            
		        }
			});
		}else{
			flag = true;
		}
		return flag;
    }
    
    /**
     * Same pattern as the mobile check, but the dialog sends focus to the code field.
     */
    private boolean checkCodeNotNull(){
    	boolean flag = false;
    	if(StringUtils2.isEmpty(mInputCodeEdit.getText().toString())){
    		showChoiceDialog(getString(R.string.notify), getString(R.string.input_code), getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener(){
				@Override
				public void OnPositiveClick(View v) {
					mInputCodeEdit.requestFocus();
					ShowSoftInput(mInputCodeEdit);
		        }
		        @Override
		        public void OnNegativeClick(View v) {   
		            
		        }
			});
    	}else{
    		flag = true;
    	}
        return flag;
    }
    
    /**
     * Passes only if a code reply was stored and it equals the 32-character MD5 of the mobile text
     * followed by the code text. For example, mobile 13800000000 and code 1234 hash the string
     * 138000000001234, so editing the number after requesting a code makes the check fail.
     */
    private boolean checkCodeIfRight(){
    	boolean flag = false;
    	if(!StringUtils2.isEmpty(newCode)&&newCode.equals(MD5.get32MD5Str(mInputMobileEdit.getText().toString()+mInputCodeEdit.getText().toString()))){
    		flag = true;
    	}else{
    		showChoiceDialog(getString(R.string.notify), getString(R.string.code_not_right), getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener(){
				@Override
				public void OnPositiveClick(View v) {
					mInputCodeEdit.requestFocus();
					ShowSoftInput(mInputCodeEdit);
		        }
		        @Override
		        public void OnNegativeClick(View v) {   
		            
		        }
			});
    	}
        return flag;
    }
    
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
	        case R.id.back : 
	            back();
	            break;
	        case R.id.getcode_btn : 
	        	final String mobile = mInputMobileEdit.getText().toString();
	        	// The && operator short-circuits, so at most one warning dialog appears and the
	        	// empty check always runs before the format check.
	        	if(checkMobileNotNull(mobile)&&checkMobileLegal(mobile)){
	        		setGetCodeBtnUnClick();
	        		sendGetCodeRequest(mobile);
	        	}
	            break;
	        case R.id.next_btn : 
	        	final String mobile1 = mInputMobileEdit.getText().toString();
	        	// Checks stop at the first failure. The password sent is the MD5 of the entered
	        	// code, not the code itself.
	        	if(checkMobileNotNull(mobile1)&&checkMobileLegal(mobile1)&&checkCodeNotNull()&&checkCodeIfRight()){
	        		sendFindOutPassword(mobile1, MD5.get32MD5Str(mInputCodeEdit.getText().toString()));
	        	}
	            break;    
    	}
    }
    
    private void setGetCodeBtnClick(){
    	mGetCodeBtn.setClickable(true);
    	mGetCodeBtn.setBackgroundResource(R.drawable.code_click);
    	mGetCodeBtn.setText(getString(R.string.get_code));
    	mGetCodeBtn.setTextColor(ColorUtils.createColorStateList(getResources().getColor(R.color.white), getResources().getColor(R.color.black), 0, 0));
    }

    /**
     * Locks the button and posts the countdown at once; setGetCodeBtnClick restores the button
     * when the countdown ends.
     */
    private void setGetCodeBtnUnClick(){
    	mGetCodeBtn.setClickable(false);
    	mGetCodeBtn.setBackgroundResource(R.drawable.code_gray_bg);
    	mGetCodeBtn.setTextColor(Color.BLACK);
    	ReSendSecondHandler.post(secondRunnable);
    }
    
    /**
     * Receives the remaining seconds as msg.what on the main thread. The final -1 is ignored, so
     * the label keeps showing (0) until the button is reset.
     */
    private Handler ReSendSecondHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int count = msg.what;
			if(count>-1){
				mGetCodeBtn.setText("("+count+")" + getString(R.string.reget_code));
			}
		}
    	
    };
    
    /**
     * Time starts at 60 and is decremented before sending, so labels show 59 down to 0, one second
     * apart. The run after -1 is sent finds Time at -1; it re-enables the button and resets Time
     * to 60, so a later click starts a fresh countdown from the same instance.
     */
    private Runnable secondRunnable = new Runnable() {
		private int Time = 60;
		@Override
		public void run() {
			if(Time>-1){
				ReSendSecondHandler.sendEmptyMessage(--Time);
				ReSendSecondHandler.postDelayed(secondRunnable, 1000);
			}else{
				ReSendSecondHandler.removeCallbacks(secondRunnable);
				setGetCodeBtnClick();
				Time = 60;
			}
		}
	};
	
	@Override
    public void OnCallback(int what, InputStream input, String tag) {
		// Only replies with code 300 are parsed here, and all other codes go to BaseActivity. An
		// empty body leaves the screen unchanged.
		if (300 == what) {
			String jsonData = getResponseData(input);
			if(REQUEST_GET_CODE.equals(tag)){
				if(!StringUtils2.isEmpty(jsonData)){
					Gson gson = new Gson();
					MessageResponse mr = (MessageResponse)Json.getJsonObject(gson, jsonData, MessageResponse.class);
					// The code is kept for checkCodeIfRight, and the toast shows the number echoed
					// back by the server.
					newCode = mr.getValidateCode();
					CustomToast.showToast(this, getString(R.string.has_send_code, mr.getHp()), Toast.LENGTH_LONG);
				}
			}else if(REQUEST_FIND_PASSWORD.equals(tag)){
				if(!StringUtils2.isEmpty(jsonData)){
					Intent intent = new Intent();
					intent.putExtra("mobile", mInputMobileEdit.getText().toString());
					// Result code 3 with the mobile extra lets the calling screen receive the
					// number that was recovered.
					setResult(3, intent);
					CustomToast.showToast(this, "密码已通过短信发送到您的手机，请注意查收", Toast.LENGTH_LONG);
					back();
				}
			}
		} else {
	        super.OnCallback(what, input, tag);
	    }
	}
	
}
