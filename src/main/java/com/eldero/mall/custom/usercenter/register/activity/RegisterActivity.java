/*
 * Drives phone-number registration in two stages. The get-code button validates the number, starts
 * a 60-second countdown on the button and requests an SMS code, and that reply stores a hash in
 * newCode. The register button re-checks the number, compares the typed code with that hash and
 * sends the registration. A registration reply with a customer id triggers a second request that
 * uploads login data; only when that reply carries return code "0" are the saved id, salted id and
 * password written to Cache and the activity finished with result 1. All three replies arrive in
 * OnCallback and are told apart by their request tag.
 */
package com.eldero.mall.custom.usercenter.register.activity;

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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tags passed with each request and compared in OnCallback to decide which reply is being
     * handled.
     */
    private static final String REQUEST_GET_CODE = "get_code";
    private static final String REQUEST_GET_REGISTER = "register";
    private static final String UPLOAD_LONGIN_INFO = "upload_login_info";

    private EditText mInputMobileEdit;
    private EditText mInputCodeEdit;
    private Button mGetCodeBtn;
    private Button mRegisterBtn;
    /**
     * mCustId, mTimeCustId and mPassword are filled by SendUploadLoginInfoRequest and read back
     * when the upload reply succeeds, so that exactly the values that were sent get persisted.
     */
    private String mCustId;
    private String mTimeCustId;
    private String mPassword;

    /**
     * Hash returned by the get-code reply; it stays null until a code has been requested, which
     * makes checkCodeIfRight fail.
     */
    private String newCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register);

        initData();
    }

    private void initData() {
        findViewById(R.id.back).setOnClickListener(this);
        mInputMobileEdit = (EditText) findViewById(R.id.input_mobile_edit);
        mInputCodeEdit = (EditText) findViewById(R.id.input_code_edit);
        mGetCodeBtn = (Button) this.findViewById(R.id.getcode_btn);
        mGetCodeBtn.setOnClickListener(this);
        mRegisterBtn = (Button) this.findViewById(R.id.register_btn);
        mRegisterBtn.setOnClickListener(this);
    }

    /**
     * 发送获取验证码请求
     * 
     * @param mobile 手机
     */
    private void sendGetCodeRequest(String mobile) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("hp", mobile);
            jo.put("sms_gb", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The third argument is the mobile number followed by "10", the same values placed in the
        // body; the tag routes the reply to the REQUEST_GET_CODE branch of OnCallback.
        SendHttpRequestAddTag(jo, "/services/message/validatecode", mobile + "10", true,
                              REQUEST_GET_CODE);
    }

    /**
     * 发送注册请求
     */
    private void sendRegisterRequest() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("user_id", mInputMobileEdit.getText().toString());
            // The password field carries the 32-character MD5 of whatever is typed in the code
            // box, not the raw text.
            jo.put("password", MD5.get32MD5Str(mInputCodeEdit.getText().toString()));
            jo.put("msale_code", Cache.getInstance().getmSaleCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The third argument joins mobile, code hash and sale code in body order, e.g. mobile
        // "13800000000", hash H and sale code S give "13800000000" + H + S.
        SendHttpRequestAddTag(jo, "/services/custom/register", mInputMobileEdit.getText()
            .toString()
                              + MD5.get32MD5Str(mInputCodeEdit.getText().toString())
                              + Cache.getInstance().getmSaleCode(), true, REQUEST_GET_REGISTER);
    }

    /**
     * 上传登录信息
     * @param custId 客户ID
     * @param password 密码
     */
    private void SendUploadLoginInfoRequest(String custId, String password) {
        // Salt is the customer id followed by the cached timestamp, hashed and upper-cased; e.g.
        // id "1001" with timestamp "42" hashes the string "100142".
        String timeCustId = custId + Cache.getInstance().getmTimeStamp();
        String timeCustIdMd5 = MD5.get32MD5Str(timeCustId.toString()).toUpperCase();
        // The fields are set before the request goes out so the UPLOAD_LONGIN_INFO branch of
        // OnCallback can save the same id, salt and password.
        mCustId = custId;
        mTimeCustId = timeCustIdMd5;
        mPassword = password;
        JSONObject jo = new JSONObject();
        try {
            jo.put("cust_id", custId);
            jo.put("salt_cust_id", timeCustIdMd5);
            jo.put("encrypt_pwd", password);
            // The send sits inside the try, so if any put throws, nothing is sent.
            SendHttpRequestAddTag(jo, "/services/custom/customcookie", timeCustIdMd5 + password
                                                                       + custId, true,
                                  UPLOAD_LONGIN_INFO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测手机号是否合法
     * 
     * @param mobile
     *            手机号
     * @return true 合法 false 不合法
     */
    private boolean checkMobileLegal(String mobile) {
        // On an invalid number a one-button dialog is shown whose button puts focus and the soft
        // keyboard back on the mobile field; the method then falls through and returns false.
        if (PhoneNumberValidator.checkTelephoneNum(mobile)) {
            return true;
        } else {
            // 手机号不合法
            showChoiceDialog(getString(R.string.notify),
                             getString(R.string.mobile_number_not_legal),
                             getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener() {

                                 @Override
                                 public void OnPositiveClick(View view) {
                                     mInputMobileEdit.requestFocus();
                                     ShowSoftInput(mInputMobileEdit);
                                 }

                                 @Override
                                 public void OnNegativeClick(View view) {

                                 }
                             });
        }
        return false;
    }

    /**
     * 检测手机号不为空
     * 
     * @param mobile
     *            手机号
     * @return true 合法 false 不合法
     */
    private boolean checkMobileNotNull(String mobile) {
        // An empty number shows its own prompt and returns false, so the validity check never has
        // to handle an empty string.
        if (StringUtils2.isEmpty(mobile)) {
            // 手机号为空
            showChoiceDialog(getString(R.string.notify),
                             getString(R.string.please_input_mobile), getString(R.string.know), null,
                             new CustomDialog.ChoiceDialogClickListener() {

                                 @Override
                                 public void OnPositiveClick(View view) {
                                     mInputMobileEdit.requestFocus();
                                     ShowSoftInput(mInputMobileEdit);
                                 }

                                 @Override
                                 public void OnNegativeClick(View view) {

                                 }
                             });

        } else {
            return true;
        }
        return false;
    }

    /**
     * 检测验证码不为空
     */
    private boolean checkCodeNotNull() {
        // Reads the code field directly rather than taking a parameter, and on empty input sends
        // focus to the code field.
        if (StringUtils2.isEmpty(mInputCodeEdit.getText().toString())) {
            // 验证码为空
            showChoiceDialog(getString(R.string.notify),
                             getString(R.string.input_code), getString(R.string.know), null,
                             new CustomDialog.ChoiceDialogClickListener() {

                                 @Override
                                 public void OnPositiveClick(View view) {
                                     mInputCodeEdit.requestFocus();
                                     ShowSoftInput(mInputCodeEdit);
                                 }

                                 @Override
                                 public void OnNegativeClick(View view) {

                                 }
                             });

        } else {
            return true;
        }
        return false;
    }

    /**
     * 检测验证码是否正确
     */
    private boolean checkCodeIfRight() {
        // Passes only when the stored hash equals MD5 of mobile text plus code text; e.g. mobile
        // "13800000000" and code "1234" hash "138000000001234". Changing the number after
        // requesting a code, or never requesting one, makes the check fail.
        if (!StringUtils2.isEmpty(newCode)
            && newCode.equals(MD5.get32MD5Str(mInputMobileEdit.getText().toString()
                                              + mInputCodeEdit.getText().toString()))) {
            return true;
        } else {
            // 验证码错误或尚未获取验证码
            showChoiceDialog(getString(R.string.notify),
                             getString(R.string.code_not_right), getString(R.string.know),
                             null, new CustomDialog.ChoiceDialogClickListener() {

                                 @Override
                                 public void OnPositiveClick(View view) {
                                     mInputCodeEdit.requestFocus();
                                     ShowSoftInput(mInputCodeEdit);
                                 }

                                 @Override
                                 public void OnNegativeClick(View view) {

                                 }
                             });
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        String mobile;
        switch (view.getId()) {
        case R.id.back:
            back();
            break;

        case R.id.getcode_btn:
            // 获取验证码
            mobile = mInputMobileEdit.getText().toString();
            // The checks short-circuit in order, so at most one dialog appears, the one for the
            // first failing rule.
            if (checkMobileNotNull(mobile) && checkMobileLegal(mobile)) {
                // The countdown starts before the request is sent, and the button stays
                // unclickable until the countdown ends, which blocks repeated code requests.
                setGetCodeBtnUnClick();
                sendGetCodeRequest(mobile);
            }
            break;
        case R.id.register_btn:
            // 注册
            mobile = mInputMobileEdit.getText().toString();
            if (checkMobileNotNull(mobile) && checkMobileLegal(mobile) && checkCodeNotNull()
                && checkCodeIfRight()) {
                // Disabled so a second tap cannot send a duplicate registration; it is re-enabled
                // only in the non-300 branch of OnCallback.
                mRegisterBtn.setClickable(false);
                mRegisterBtn.setFocusable(false);
                mRegisterBtn.setEnabled(false);
                sendRegisterRequest();
            }
            break;
        default:
            break;
        }
    }

    /**
     * 设置获取验证码按钮可点击
     */
    private void setGetCodeBtnClick() {
        mGetCodeBtn.setClickable(true);
        mGetCodeBtn.setBackgroundResource(R.drawable.code_click);
        mGetCodeBtn.setText(getString(R.string.get_code));
        mGetCodeBtn.setTextColor(ColorUtils.createColorStateList(getResources().getColor(R.color.white),
                                                                 getResources().getColor(R.color.black),
                                                                 0, 0));
    }

    /**
     * 设置获取验证码按钮不可点击
     */
    private void setGetCodeBtnUnClick() {
        mGetCodeBtn.setClickable(false);
        mGetCodeBtn.setBackgroundResource(R.drawable.code_gray_bg);
        mGetCodeBtn.setTextColor(Color.BLACK);

        ReSendSecondHandler.post(secondRunnable);
    }

    /**
     * Created with no looper argument while the activity is constructed, so it runs on the main
     * thread and may touch the button; msg.what carries the remaining seconds, and -1 is not
     * displayed.
     */
    private Handler ReSendSecondHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int second = msg.what;
            if (second > -1) {
                mGetCodeBtn.setText("(" + second + ")" + getString(R.string.reget_code));
            }
        }
    };

    /**
     * Each run sends the decremented counter and reposts itself one second later: runs with Time
     * 60 down to 0 send 59 down to -1, and the next run, about 61 seconds after the first, finds
     * -1, stops and restores the button.
     */
    private Runnable secondRunnable = new Runnable() {
        // Lives in the single runnable instance, so it carries across runs and is reset to 60 at
        // the end of each countdown.
        private int Time = 60;

        @Override
        public void run() {
            if (Time > -1) {
                ReSendSecondHandler.sendEmptyMessage(--Time);
                ReSendSecondHandler.postDelayed(secondRunnable, 1000);
            } else {
                ReSendSecondHandler.removeCallbacks(secondRunnable);
                setGetCodeBtnClick();
                Time = 60;
            }
        }
    };

    @Override
    public void OnCallback(int requestStatusCode, InputStream data, String reqtag) {
        // Only status 300 is handled here; any other status re-enables the register button and
        // goes to the base class.
        if (requestStatusCode == 300) {
            if (REQUEST_GET_CODE.equals(reqtag)) {
                // 发送验证码成功
                String jsonData = this.getResponseData(data);
                if (!StringUtils2.isEmpty(jsonData)) {
                    Gson gson = new Gson();
                    MessageResponse mr = (MessageResponse) Json.getJsonObject(gson, jsonData, MessageResponse.class);
                    // Kept for checkCodeIfRight; the toast shows the number echoed back by the
                    // server.
                    newCode = mr.getValidateCode();
                    CustomToast.showToast(this,
                                          getString(R.string.has_send_code, mr.getHp()),
                                          Toast.LENGTH_LONG);
                }
            } else if (REQUEST_GET_REGISTER.equals(reqtag)) {
                String jsonData = this.getResponseData(data);
                if (!StringUtils2.isEmpty(jsonData)) {
                    Gson gson = new Gson();
                    CustomResponse cr = (CustomResponse) Json.getJsonObject(gson, jsonData, CustomResponse.class);
                    // The upload step runs only when the reply carries a non-empty cust_id; the
                    // server's pwd value is sent on as encrypt_pwd.
                    if (!StringUtils2.isEmpty(cr.getCust_id())) {
                        CustomToast.showToast(this, "密码已通过短信发送到您的手机，请注意查收", Toast.LENGTH_LONG);
                        // 注册成功
                        SendUploadLoginInfoRequest(cr.getCust_id(), cr.getPwd());
                    }
                }
            } else if (UPLOAD_LONGIN_INFO.equals(reqtag)) {
                // 上传注册信息成功
                String jsonData = Json.getJsonString(data);
                if (!StringUtils2.isEmpty(jsonData)) {
                    Gson gson = new Gson();
                    Response cr = (Response) Json.getJsonObject(gson, jsonData, Response.class);
                    if (cr != null) {
                        // Any return code other than "0" shows the server description and leaves
                        // the user on this screen.
                        if (!("0".equals(cr.getReturnCode()))) {
                            CustomToast.showToast(this, cr.getDescription(), Toast.LENGTH_LONG);
                        } else {
                            // Login data is saved before finishing, and result code 1 tells the
                            // caller that registration completed.
                            Cache.getInstance().setmLoginInfo(this, mCustId, mTimeCustId, mPassword);
                            setResult(1);
                            finish();
                        }
                    }
                }
            }
        } else {
            mRegisterBtn.setClickable(true);
            mRegisterBtn.setFocusable(true);
            mRegisterBtn.setEnabled(true);
            super.OnCallback(requestStatusCode, data, reqtag);
        }
    }

}
