/*
 * Runs the login screen in two ways: by account and password, or by QQ through the Tencent SDK.
 * Each server reply comes back to OnCallback, which picks its branch by the request's tag string.
 * An account login sends the MD5 of the typed password. A QQ login first gets an openid and asks
 * the server whether that id is bound. Either way, a server cust id leads to
 * SendUploadLoginInfoRequest, whose saved fields are written to Cache only when that upload
 * answers "0"; the screen then closes.
 */
package com.eldero.mall.custom.usercenter.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.secrecy.MD5;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.custom.usercenter.login.activity.password.activity.FindBackPasswordActivity;
import com.eldero.mall.custom.usercenter.register.activity.RegisterActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.Response;
import com.solrabex.server.pojo.cust.CustomResponse;
import com.solrabex.server.pojo.cust.TencentLoginResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Result code a child screen can return; onActivityResult then fills the username field with
	 * the returned "mobile" extra and clears the password.
	 */
	public static final int FIND_PASSWORD_SUCCESS = 3;
	
	private Tencent mTencent;
	private Button btn_login;
	/**
	 * Taken from the "jump_tag" extra and 0 when absent; a nonzero value is passed back with
	 * result 300 after a successful login.
	 */
	private int mJumpTag;
	/**
	 * These three are set when the upload request is sent and read back in OnCallback when its
	 * reply arrives, so a later upload call overwrites the values an earlier one saved.
	 */
	private String mCustId;
	private String mPassword;
	private String mTimeCustId;
	/**
	 * Set by the QQ listener before the bind check; handed to QQBindActivity if the server reports
	 * no bound cust id.
	 */
	private String mOpenId;
	
	/**
	 * 判断是否已绑定接口标识
	 */
	public final static String CHECK_BIND = "check_bind";
	/**
	 * 用户登录接口标识
	 */
	public final static String USER_LOGIN = "user_login";
	/**
	 * 上传用户登录信息接口标识
	 */
	public final static String UPLOAD_LONGIN_INFO = "upload_login_info";
	/**
	 * 上传腾讯用户登录信息接口标识
	 */
	public final static String UPLOAD_LONGIN_INFO_QQ = "upload_login_info_qq";
    
	/**
     * 用户名编辑
     */
    private EditText mUserNameEdit;
    /**
     * 密码编辑
     */
    private EditText mPasswordEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置内容视图
		setContentView(R.layout.login);
		initData();
		btn_login = (Button) findViewById(R.id.login_btn);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		HideSoftInput(mUserNameEdit);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		if (getIntent().getExtras() != null) {
			mJumpTag = getIntent().getIntExtra("jump_tag", 0);
			// Result 1 stays in place if the screen closes without another setResult; a successful
			// login with a nonzero jump tag replaces it with 300.
			if (getIntent().getExtras().getBoolean("modifypassword")) {
				setResult(1);
			}
		}
		findViewById(R.id.register_btn).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.find_password).setOnClickListener(this);
		
		mUserNameEdit = (EditText)findViewById(R.id.user_edit);
		mPasswordEdit = (EditText)findViewById(R.id.password_edit);
		
		findViewById(R.id.qq_login).setOnClickListener(this);
	}
	
	/**
	 * 发送查询QQ账号是否已绑定请求
	 */
	private void SendIsBindRequest(String open_id) {
		JSONObject jo = new JSONObject();		
		try {
			// In each request the third argument to SendHttpRequestAddTag joins the posted values:
			// here the open id alone, elsewhere salt id + password + cust id, or username +
			// password.
			jo.put("open_id", open_id);
			SendHttpRequestAddTag(jo,
					"/services/custom/chktencentid",
					jo.getString("open_id"),
					true, CHECK_BIND);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 发送上传用户登录信息请求
	 * @param custId
	 * @param password
	 */
	private void SendUploadLoginInfoRequest(String custId, String password, String tag) {
		// The salt id is the uppercased hash of the cust id followed by the cached timestamp; for
		// example, cust id "1001" and timestamp "1700" hash the string "10011700".
		String timeCustId = custId + Cache.getInstance().getmTimeStamp();
    	String timeCustIdMd5 = MD5.get32MD5Str(timeCustId.toString()).toUpperCase();
	    
    	// Saved so the upload reply can hand exactly these values to Cache.setmLoginInfo.
    	mCustId = custId;
    	mTimeCustId = timeCustIdMd5;
    	mPassword = password; 
    	JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", custId);
			jo.put("salt_cust_id", timeCustIdMd5);
			jo.put("encrypt_pwd", password);
			SendHttpRequestAddTag(jo,
					"/services/custom/customcookie",
					timeCustIdMd5 + password + custId,
					true, tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 进入注册页面
	 */
	private void EnterRegisterPage() {
		Intent intent = new Intent();
		intent.setClass(this, RegisterActivity.class);
		startNewActivityForResult(intent, 0);
	}
	
	/**
	 * 进入找回密码页面
	 */
	private void EnterFindPasswordPage() {
		Intent intent = new Intent();
		intent.setClass(this, FindBackPasswordActivity.class);
		startNewActivityForResult(intent, 0);
	}
	
	/**
	 * 判断登录信息是否完整输入
	 * @return 
	 */
	private boolean checkInfoComplete() {
		// Checks the username before the password and returns false at the first empty field, so
		// at most one dialog shows; its confirm button focuses that field and opens the keyboard.
		boolean flag = true;
		if (StringUtils2.isEmpty(mUserNameEdit.getText().toString())) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.input_username),
					getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {
				
				@Override
				public void OnPositiveClick(View v) {
					mUserNameEdit.requestFocus();
					ShowSoftInput(mUserNameEdit);
				}
				
				@Override
				public void OnNegativeClick(View v) {
				}
			});
			flag = false;
			return flag;
		}
		if (StringUtils2.isEmpty(mPasswordEdit.getText().toString())) {
			showChoiceDialog(getString(R.string.notify), getString(R.string.input_password),
					getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {
				
				@Override
				public void OnPositiveClick(View v) {
					mPasswordEdit.requestFocus();
					ShowSoftInput(mPasswordEdit);
				}
				
				@Override
				public void OnNegativeClick(View v) {
				}
			});
			flag = false;
			return flag;
		}
		
		return flag;
	}
	
	/**
	 * 发送用户登录请求
	 * @param username
	 * @param password
	 */
	private void SendUserLoginRequest(String username, String password) {
		// The password arriving here is already hashed by onClick, not the raw text.
		JSONObject jo = new JSONObject();
		try {
			jo.put("user_id", username);
			jo.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendHttpRequestAddTag(jo,
				"/services/custom/login",
				username + password,
				true, USER_LOGIN);
	}
	
	/**
	 * QQ登录
	 */
	private void QQLogin() {
		// A new instance is made on every tap; an already valid session is logged out first, and
		// login starts only if the session then reads as invalid.
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        if (mTencent != null) {
            if (mTencent.isSessionValid()) {
                mTencent.logout(getApplicationContext());
            }
            if (!mTencent.isSessionValid()) {
                mTententListener = new BaseUiListener();
                mTencent.login(this, "get_simple_userinfo", mTententListener);
            }
        }
	}
	
	/** 
     * 自定义监听器实现IUiListener接口后，需要实现的3个方法 
     * onComplete完成 onError错误 onCancel取消 
     */  
    private class BaseUiListener implements IUiListener {  
        @Override  
        public void onComplete(Object response) {
        	// Replies whose "ret" is not 0 are ignored without any message.
        	if (response == null) {  
                return;  
            }  
            JSONObject jsonResponse = (JSONObject) response;  
            if (null != jsonResponse && jsonResponse.optInt("ret") == 0) {
                String openid = jsonResponse.optString("openid");  
                String accessToken = jsonResponse.optString("access_token");  
                int expires_in = jsonResponse.optInt("expires_in");  
                // The openid and access token must be non-empty and expires_in must be positive
                // before the bind check is sent; otherwise a failure toast is shown.
                if (!StringUtils2.isEmpty(openid) && !StringUtils2.isEmpty(accessToken) && expires_in > 0) {
            		mOpenId = openid;
            		SendIsBindRequest(openid);
                } else {
                	CustomToast.showToast(LoginActivity.this, "QQ登录失败,请重新尝试", 1);
                }
            }
        }

		@Override
		public void onCancel() { 
			
		}

		@Override
		public void onError(UiError arg0) {  
		}
    }  
  
    private BaseUiListener mTententListener;
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
			case R.id.back:
				back();
				break;
			case R.id.register_btn:
				EnterRegisterPage();
				break;
			case R.id.login_btn:
				// Login is sent only after both fields pass checkInfoComplete.
				if (checkInfoComplete()) {
					SendUserLoginRequest(mUserNameEdit.getText().toString(), MD5.get32MD5Str(mPasswordEdit.getText().toString()));
				}
				break;
			case R.id.find_password:
				EnterFindPasswordPage();
				break;
			case R.id.qq_login:
				QQLogin();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void OnCallback(int flag, InputStream is, String tag) {
		// Only flag 300 is handled here; every other flag goes to the base class handling.
		if (flag == 300) {
			String jsonData;
			// The login and both upload replies are read with Json.getJsonString, while the bind
			// check reply is read with getResponseData.
			if (UPLOAD_LONGIN_INFO.equals(tag) || UPLOAD_LONGIN_INFO_QQ.equals(tag) || USER_LOGIN.equals(tag)) {
				jsonData = Json.getJsonString(is);
			} else {
				jsonData = getResponseData(is);
			}
			if (!StringUtils2.isEmpty(jsonData)) {
				if (USER_LOGIN.equals(tag)) {
					Gson gson = new Gson();
					CustomResponse cr = (CustomResponse) Json.getJsonObject(gson, jsonData, CustomResponse.class);
					if (cr != null) {
						// Any code other than "0" shows the server's description, but code "2011"
						// with a cust id still goes on to the upload, so the user sees the toast
						// and is still logged in.
						if (!"0".equals(cr.getReturnCode())) {
							CustomToast.showToast(this, cr.getDescription(), 1);
						}
						if (!StringUtils2.isEmpty(cr.getCust_id()) && ("0".equals(cr.getReturnCode()) || "2011".equals(cr.getReturnCode()))) {
							// The pwd returned by the server, not the typed text, becomes
							// encrypt_pwd and is later stored in Cache.
							SendUploadLoginInfoRequest(cr.getCust_id(), cr.getPwd(), UPLOAD_LONGIN_INFO);
						}
					}
				} else if (CHECK_BIND.equals(tag)) {
					Gson gson = new Gson();
					TencentLoginResponse tr = (TencentLoginResponse) Json.getJsonObject(gson, jsonData, TencentLoginResponse.class);
					if (tr != null) {
						// A non-empty cust id means the openid is already bound, so the QQ upload
						// tag is used; otherwise the bind screen opens with the saved openid.
						if (!StringUtils2.isEmpty(tr.getCust_id())) {
							SendUploadLoginInfoRequest(tr.getCust_id(), tr.getPwd(), UPLOAD_LONGIN_INFO_QQ);
						} else {
				    		Intent intent = new Intent();
				    		intent.putExtra("openid", mOpenId);
				    		intent.setClass(this, QQBindActivity.class);
				    		startNewActivityForResult(intent, 0);
						}
					}
				} else if (UPLOAD_LONGIN_INFO.equals(tag) || UPLOAD_LONGIN_INFO_QQ.equals(tag)) {
					Gson gson = new Gson();
					Response cr = (Response) Json.getJsonObject(gson, jsonData, Response.class);
					if (cr != null) {
						if (!"0".equals(cr.getReturnCode())) {
							CustomToast.showToast(this, cr.getDescription(), 1);
						} else {
							// With no jump tag, no result is set here, so any earlier result such
							// as 1 from initData stays.
							if (mJumpTag != 0) {
								Intent intent = new Intent();
								intent.putExtra("jump_tag", mJumpTag);
								setResult(300, intent);
							}
							// The QQ flag is written only for the QQ upload, before the shared
							// login info is stored.
							if (UPLOAD_LONGIN_INFO_QQ.equals(tag)) {
								Cache.getInstance().setmIsQQLogin(this, "Y");
							}
							// Stores the fields saved by the latest SendUploadLoginInfoRequest,
							// not values parsed from this reply.
							Cache.getInstance().setmLoginInfo(this, mCustId, mTimeCustId, mPassword);
							back();
						}
					}
				}
			}
		} else {
			super.OnCallback(flag, is, tag);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is passed to the Tencent instance, if one exists, so the SDK can deliver
		// the QQ login outcome to its listener.
		if(mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    	// A child screen returning 1 closes this screen as well.
    	if (1 == resultCode) {
    		finish();
    	} else if (FIND_PASSWORD_SUCCESS == resultCode) {
    		if (data != null && data.getExtras() != null) {
    			mUserNameEdit.setText(data.getExtras().getString("mobile"));
    			mPasswordEdit.setText("");
    		}
    	}
	}
}
