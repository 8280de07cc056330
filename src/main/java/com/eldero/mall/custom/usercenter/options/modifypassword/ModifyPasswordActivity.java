/*
 * Lets a logged-in user change their password: the three fields are validated in a fixed order,
 * then the MD5 digests are posted to the modify-password service. A callback with flag 300 and a
 * non-empty body clears the cached login info and opens the login screen. When that screen returns
 * result code 1, this activity closes too. Every validation failure shows a one-button dialog
 * whose positive action puts focus and the soft keyboard back on the field at fault.
 */
package com.eldero.mall.custom.usercenter.options.modifypassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.secrecy.MD5;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.custom.usercenter.login.activity.LoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Bound in initData and read as plain text by validation and again when the request is built.
	 */
	private EditText mInputOriginalPassword;
	private EditText mInputNewPassword;
	private EditText mReInputNewPassword;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password);
		// initData finds the views, so it must run after setContentView or findViewById would
		// return null; initView has an empty body.
		initData();
		initView();
	}

	private void initData() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.submit_btn).setOnClickListener(this);
		mInputOriginalPassword = (EditText) findViewById(R.id.input_original_password_edit);
		mInputNewPassword = (EditText) findViewById(R.id.set_new_password_edit);
		mReInputNewPassword = (EditText) findViewById(R.id.sure_new_password_edit);
	}

	private void initView() {
	}

	
	/**
	 * 发送修改密码请求
	 */
	private void SendModifyPasswordRequest() {
		// Each password is sent only as its 32-character MD5 string; the customer id comes from
		// the shared Cache.
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			jo.put("old_pwd",MD5.get32MD5Str(mInputOriginalPassword.getText().toString()));
			jo.put("new_pwd", MD5.get32MD5Str(mInputNewPassword.getText().toString()));
			jo.put("confirm_pwd", MD5.get32MD5Str(mReInputNewPassword.getText().toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The same four values, concatenated in the same order as the JSON fields, go to
		// BaseActivity's SendHttpRequest as its third argument. The texts are read and hashed a
		// second time, so they match the JSON unless a field changed in between.
		SendHttpRequest(jo, "/services/myhao24/modifypwd",
				Cache.getInstance().getmCustId(this)+
				MD5.get32MD5Str(mInputOriginalPassword.getText().toString())+
				MD5.get32MD5Str(mInputNewPassword.getText().toString())+
				MD5.get32MD5Str(mReInputNewPassword.getText().toString()),
				true);
	}

	/**
	 * 检测输入框状态
	 */
	private boolean CheckIfPasswordRight() {
		// flag stays false, so each branch below returns false after showing its dialog. Only the
		// first failing check is reported, in this order: empty original, empty new, empty
		// confirmation, short new, new equal to old, mismatch, character rule.
		boolean flag = false;

		if (StringUtils2.isEmpty(mInputOriginalPassword.getText().toString())) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.please_input_original_password), getString(R.string.know), "",new CustomDialog.ChoiceDialogClickListener() {
						public void OnPositiveClick(View v) {
							mInputOriginalPassword.requestFocus();
							ShowSoftInput(mInputOriginalPassword);
						}
						public void OnNegativeClick(View v) {
						}
					});
			return flag;
		} else if (StringUtils2.isEmpty(mInputNewPassword.getText().toString())) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.please_input_new_password), getString(R.string.know), "",
					new CustomDialog.ChoiceDialogClickListener() {
						public void OnPositiveClick(View v) {
							mInputNewPassword.requestFocus();
							ShowSoftInput(mInputNewPassword);
						}
						public void OnNegativeClick(View v) {
						}
					});
			return flag;
		} else if (StringUtils2.isEmpty(mReInputNewPassword.getText().toString())) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.please_sure_input_new_password), getString(R.string.know), "",
					new CustomDialog.ChoiceDialogClickListener() {
						public void OnPositiveClick(View v) {
							mReInputNewPassword.requestFocus();
							ShowSoftInput(mReInputNewPassword);
						}
						public void OnNegativeClick(View v) {
						}
					});
			return flag;
		} else if (mInputNewPassword.getText().toString().length()<6) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.passsword_min_six), getString(R.string.know), "",
					new CustomDialog.ChoiceDialogClickListener() {
						public void OnPositiveClick(View v) {
							mInputNewPassword.requestFocus();
							ShowSoftInput(mInputNewPassword);
						}
						public void OnNegativeClick(View v) {
						}
					});
			return flag;
		}  else if (mInputOriginalPassword.getText().toString()
				.equals(mInputNewPassword.getText().toString())) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.new_old_password_not_match), getString(R.string.know), "",
					new CustomDialog.ChoiceDialogClickListener() {
						public void OnPositiveClick(View v) {
							mInputNewPassword.requestFocus();
							ShowSoftInput(mInputNewPassword);
						}
						public void OnNegativeClick(View v) {
						}
					});
			return flag;
		} else if (!mReInputNewPassword.getText().toString()
				.equals(mInputNewPassword.getText().toString())) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.reinput_password_not_right),
					getString(R.string.know), "",
					new CustomDialog.ChoiceDialogClickListener() {
						public void OnPositiveClick(View v) {
							mReInputNewPassword.requestFocus();
							ShowSoftInput(mReInputNewPassword);
						}
						public void OnNegativeClick(View v) {
						}
					});
			return flag;
		} else if(!checkPwd(mInputNewPassword.getText().toString())){
			showChoiceDialog(getString(R.string.notify), "密码须由6-18位字母加数字组成", getString(R.string.know), "",
					new CustomDialog.ChoiceDialogClickListener() {
						@Override
						public void OnPositiveClick(View view) {
							mInputNewPassword.requestFocus();
							ShowSoftInput(mInputNewPassword);	
						}
						@Override
						public void OnNegativeClick(View view) {
							
						}
					});
			return flag;
		}
		return true;
	}

	private void EnterLoginPage() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		// Tells LoginActivity it was opened after a password change; request code 0 brings its
		// result back to onActivityResult.
		intent.putExtra("modifypassword", true);
		startNewActivityForResult(intent, 0);
	}
	
	@Override
	public void OnCallback(int flag, InputStream is, String operationId) {
		// Flag 300 is the success path handled here; every other flag is passed to BaseActivity's
		// handler.
		if(flag == 300){
			String jsonData = getResponseData(is);
			// An empty body leaves the user on this screen with the login info still cached.
			if (!StringUtils2.isEmpty(jsonData)) {
				Cache.getInstance().cleanmLoginInfo(this);
				EnterLoginPage();
			}
		}else{
			super.OnCallback(flag, is, operationId);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 closes this screen; any other result leaves it open.
		if(resultCode == 1){
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.submit_btn:
			// The request is sent only when every validation check passes.
			if (CheckIfPasswordRight()) {
				SendModifyPasswordRequest();
			}
			break;
		}
	}
	/**
	 * 验证密码
	 */
    public  boolean checkPwd(String pwd) {  
	        Pattern p = Pattern.compile("^[a-zA-Z]+$");// 纯字母  
	        Pattern p1 = Pattern.compile("^[0-9]+$");// 纯数字  
	        Pattern p2 = Pattern.compile("^[a-zA-Z0-9]+$");// 字母+数字  
	        // For example, "abc123" matches neither letters-only nor digits-only but matches
	        // letters+digits with length 6, so the result is true. "abcdef" returns false at the
	        // first test, and "abc12!" fails the alphanumeric pattern.
	        Matcher m = p.matcher(pwd);  
	        Matcher m1 = p1.matcher(pwd);  
	        Matcher m2 = p2.matcher(pwd);  
	        System.out.println(m.matches());  
	        System.out.println(m1.matches());
	        boolean flag = false; 
	        if (m.matches() || m1.matches()) {  
	            System.out.println("false1");  
	          
	        } else if (m2.matches()&&pwd.length()>5&&pwd.length()<19) {  
	            System.out.println("true");  
	            flag = true;
	           
	        } else {  
	            System.out.println("false2");
	           
	        }  
	        return flag;
	    }  
	
}
