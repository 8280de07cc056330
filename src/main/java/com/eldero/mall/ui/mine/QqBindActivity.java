/*
 * Binds the openId passed in as an extra to a shop account by one of two paths. With an existing
 * account, login posts the account and upper-case MD5 password, and bindAccount saves the returned
 * token and posts bind.do. With a phone number, sendCode sends an SMS of type "30", verifyCode
 * posts the typed code and reveals nothing locally, and registerAndBind sets a password and posts
 * thirdRegister.do under the token from verification. Both binding calls give
 * QqBindAccountResponseHandler the custId, credential and token that loginWithAccount takes, and
 * loginWithAccount posts addEncryCust.do. Every request reuses the inherited params map, and
 * phone, sendMsgBean and custInfo carry state from one step to the next.
 */
package com.eldero.mall.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.bean.custom.SendMsgBean;
import com.eldero.mall.crypto.Md5Utils;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.PhoneUtil;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;

import java.util.HashMap;
import java.util.Locale;

/**
 * QQ账号绑定（extra "openId"）：绑定已有账号（账号 + 密码），或用手机验证码确认手机号后
 * 设置密码并绑定。绑定成功即登录，返回 RESULT_OK。
 */
public class QqBindActivity extends BaseActivity implements View.OnClickListener {

    /* 短信类型：QQ绑定 */
    static final String SMS_TYPE = "30";

    // 第一步：账号（手机号）+ 密码绑定，或手机号 + 验证码
    LinearLayout firstStepLayout;
    EditText phoneEdit;
    ImageView clearPhone;
    EditText pwdEditText;
    ImageView clearPwd;
    RelativeLayout pwdToggle;
    ImageView pwdToggleImage;
    /**
     * Despite the name this is an ImageView, the thumb that PwdToggle animates. pwdToggleImage
     * only receives clicks.
     */
    ImageView pwdToggleLayout;
    /**
     * Passed to PwdToggle to choose between the hide and show animations. This class never writes
     * it.
     */
    boolean pwdVisible;
    TextView bindBtn;
    EditText codeEdit;
    TextView getCodeBtn;
    TextView codeButton;

    // 第二步：为验证过的手机号设置密码并绑定
    LinearLayout secondStepLayout;
    TextView phoneText;
    EditText confirmEditText;
    ImageView confirmToggleImage;
    ImageView confirmToggleLayout;
    boolean confirmVisible;
    TextView phoneButton;

    String openId;
    /* 验证码发往的手机号 */
    String phone;
    SendMsgBean sendMsgBean;
    /* 验证码校验通过后返回的账号 */
    CustInfo custInfo;

    /**
     * handler drives the countdown shown on getCodeBtn. countdownRunnable is one final instance,
     * so onDestroy removes the same object that start posted.
     */
    CodeCountdown handler;
    final CountdownTimer countdownRunnable = new CountdownTimer(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qq_bind_layout);
        actionBar.addTitle(getString(R.string.qq_bind_title));
        // The openId extra is sent as thirdId by both binding paths. It is null when the extra is
        // missing.
        openId = getIntent().getStringExtra("openId");

        firstStepLayout = (LinearLayout) findViewById(R.id.qq_bind_first_step);
        phoneEdit = (EditText) findViewById(R.id.qq_bind_account);
        clearPhone = (ImageView) findViewById(R.id.qq_bind_clear_account);
        pwdEditText = (EditText) findViewById(R.id.qq_bind_pwd);
        clearPwd = (ImageView) findViewById(R.id.clear_pwd);
        pwdToggle = (RelativeLayout) findViewById(R.id.rl_check_pwd);
        pwdToggleImage = (ImageView) findViewById(R.id.iv_1);
        pwdToggleLayout = (ImageView) findViewById(R.id.iv_2);
        bindBtn = (TextView) findViewById(R.id.qq_bind_btn);
        codeEdit = (EditText) findViewById(R.id.qq_bind_code);
        getCodeBtn = (TextView) findViewById(R.id.qq_bind_get_code);
        codeButton = (TextView) findViewById(R.id.qq_bind_next);

        secondStepLayout = (LinearLayout) findViewById(R.id.qq_bind_second_step);
        phoneText = (TextView) findViewById(R.id.qq_bind_phone_text);
        confirmEditText = (EditText) findViewById(R.id.qq_bind_new_pwd);
        confirmToggleImage = (ImageView) findViewById(R.id.iv_8);
        confirmToggleLayout = (ImageView) findViewById(R.id.iv_9);
        phoneButton = (TextView) findViewById(R.id.qq_bind_finish);
        // Created after getCodeBtn is found, since CodeCountdown takes that view.
        handler = new CodeCountdown(getCodeBtn);

        // All four action buttons start disabled, and the text watchers attached next are the only
        // input hooks this method adds.
        bindBtn.setEnabled(false);
        getCodeBtn.setEnabled(false);
        codeButton.setEnabled(false);
        phoneButton.setEnabled(false);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        pwdEditText.addTextChangedListener(new CodeTextWatcher(this));
        codeEdit.addTextChangedListener(new QqBindCodeButtonWatcher(this));
        confirmEditText.addTextChangedListener(new QqBindPhoneButtonWatcher(this));

        clearPhone.setOnClickListener(this);
        clearPwd.setOnClickListener(this);
        pwdToggleImage.setOnClickListener(this);
        pwdToggleLayout.setOnClickListener(this);
        confirmToggleImage.setOnClickListener(this);
        confirmToggleLayout.setOnClickListener(this);
        bindBtn.setOnClickListener(this);
        getCodeBtn.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq_bind_clear_account:
                phoneEdit.setText("");
                break;
            case R.id.clear_pwd:
                pwdEditText.setText("");
                break;
            case R.id.iv_1:
            case R.id.iv_2:
                // The icon and its layout image both start the same toggle, and the animation
                // always runs on pwdToggleLayout with pwdVisible choosing its direction.
                PwdToggle.toggle(pwdToggleLayout, pwdVisible, new QqBindShowPwdAnimationListener(this),
                        new QqBindHidePwdAnimationListener(this));
                break;
            case R.id.iv_8:
            case R.id.iv_9:
                // The second-step password has its own thumb and flag, so its state is independent
                // of the first-step switch.
                PwdToggle.toggle(confirmToggleLayout, confirmVisible, new RegisterShowPwdAnimationListener(this),
                        new RegisterHidePwdAnimationListener(this));
                break;
            case R.id.qq_bind_btn:
                login();
                break;
            case R.id.qq_bind_get_code:
                sendCode();
                break;
            case R.id.qq_bind_next:
                verifyCode();
                break;
            case R.id.qq_bind_finish:
                registerAndBind();
                break;
        }
    }

    /**
     * 绑定已有账号：先用账号密码登录
     */
    void login() {
        // Both inputs are trimmed and checked in order, so only the first missing field gets a
        // toast and no request is sent.
        String account = phoneEdit.getText().toString().trim();
        String password = pwdEditText.getText().toString().trim();
        if (StringUtils2.isEmpty(account)) {
            showToast(R.string.login_input_user_name);
            return;
        }
        if (StringUtils2.isEmpty(password)) {
            showToast(R.string.login_input_password);
            return;
        }
        params = new HashMap<>();
        params.put("account", account);
        // The MD5 hex is upper-cased with a fixed locale so the result does not depend on the
        // device setting, for example "abc" becomes 900150983CD24FB0D6963F7D28E17F72.
        params.put("password", Md5Utils.md5(password).toUpperCase(Locale.CHINA));
        cacheManager.postRequestShowError("/passport/login.do", params, true,
                new QqBindRetryCallback(this), new LoginResponseHandler(this),
                new QqBindLoginErrorHandler(this));
    }

    /**
     * 把QQ绑定到已登录的账号
     *
     * @param custId   用户id（已解码）
     * @param encryPwd 服务端返回的密码凭证
     * @param token    登录令牌
     */
    void bindAccount(String custId, String encryPwd, String token) {
        // 绑定请求以该账号的登录令牌发出
        CommonUtils.saveLoginToken(context, token);
        params = new HashMap<>();
        params.put("custId", custId);
        params.put("thirdId", openId);
        params.put("thirdType", 10); // 腾讯QQ
        // The success handler is built with the custId, server credential and token, so they reach
        // the next step without being stored in fields.
        cacheManager.postRequestShowError("/passport/bind.do", params, true,
                new QqBindEmptyCallback(this), new QqBindAccountResponseHandler(this, custId,
                        encryPwd, token), new QqBindAccountErrorHandler(this));
    }

    /**
     * 绑定成功，登记登录信息（addEncryCust）
     */
    @SuppressLint("DefaultLocale")
    void loginWithAccount(String custId, String encryPwd, String token) {
        // The id hashes custId followed by the current seconds, for example custId 1001 at 1234567
        // seconds hashes "10011234567". The upper-casing uses the default locale, which is why the
        // lint check is suppressed.
        String encryCustId = Md5Utils.md5(custId + CommonUtils.currentTimeSeconds()).toUpperCase();
        params = new HashMap<>();
        params.put("custId", custId);
        params.put("encryPwd", encryPwd);
        params.put("encryCustId", encryCustId);
        // The handler receives the generated encryCustId along with the three inputs.
        cacheManager.postRequestShowError("/passport/addEncryCust.do", params, true,
                new QqBindEmptyStartListener(this), new QqBindSuccessHandler(this, custId,
                        encryCustId, encryPwd, token), new QqBindErrorHandler2(this));
    }

    /**
     * 发送验证码到账号栏填写的手机号
     */
    void sendCode() {
        String input = phoneEdit.getText().toString().trim();
        // Only a number passing isMobile is stored in phone, so phone holds the last number a code
        // was requested for, even if the account box is edited afterwards.
        if (!PhoneUtil.isMobile(input)) {
            showToast(R.string.fast_login_phone_error);
            return;
        }
        phone = input;
        params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsType", SMS_TYPE);
        cacheManager.postRequestShowError("/passport/sendMsg.do", params, true,
                new QqBindStartListener(this), new SendMsgResponseHandler(this),
                new QqBindSendErrorHandler(this));
    }

    /**
     * 校验验证码，通过后进入第二步
     */
    void verifyCode() {
        // A code can be checked only after a send reply has been stored in sendMsgBean and phone
        // is set. Otherwise a toast asks the user to request a code first.
        if (sendMsgBean == null || StringUtils2.isEmpty(phone)) {
            showToast(R.string.fast_login_get_code_first);
            return;
        }
        params = new HashMap<>();
        params.put("phone", phone);
        // No local comparison is made. The code from the send reply and the typed code are both
        // posted, tied to the number in phone rather than the current box text.
        params.put("validCode", sendMsgBean.getValidateCode());
        params.put("inputCode", codeEdit.getText().toString().trim());
        params.put("smsType", SMS_TYPE);
        cacheManager.postRequestShowError("/passport/validMsg.do", params, true,
                new QqBindStartListener(this), new CustInfoResponseHandler(this),
                new QqBindErrorHandler(this));
    }

    /**
     * 为验证过的手机号账号设置密码并绑定QQ
     */
    void registerAndBind() {
        // Returns silently until verification has stored custInfo.
        if (custInfo == null) {
            return;
        }
        String password = confirmEditText.getText().toString().trim();
        if (!CommonUtils.isValidPassword(password)) {
            showToast(R.string.qq_bind_pwd_rule);
            return;
        }
        // custId arrives Base64-encoded in custInfo and is decoded before it is sent.
        String custId = StringUtils.decodeBase64(custInfo.getCustId());
        // 请求以验证码登录返回的令牌发出
        CommonUtils.saveLoginToken(context, custInfo.getToken());
        params = new HashMap<>();
        params.put("custId", custId);
        params.put("password", Md5Utils.md5(password).toUpperCase(Locale.CHINA));
        params.put("thirdId", openId);
        params.put("thirdType", 10); // 腾讯QQ
        cacheManager.postRequestShowError("/passport/thirdRegister.do", params, true,
                new QqBindCompleteCallback(this), new QqBindAccountResponseHandler(this, custId,
                        custInfo.getPassword(), custInfo.getToken()), new QqBindAccountErrorHandler(this));
    }

    void startCountdown() {
        handler.start(countdownRunnable);
    }

    void resetGetCodeBtn() {
        // After the countdown, the get-code button is enabled only if the account box still holds
        // a number that passes isMobile.
        handler.reset(PhoneUtil.isMobile(phoneEdit.getText().toString().trim()));
    }

    void hideLoading() {
        dismissLoading();
    }

    void showToast(int resId) {
        showToastResId(resId);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops countdown ticks from reaching this activity after it
        // is destroyed.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }
}
