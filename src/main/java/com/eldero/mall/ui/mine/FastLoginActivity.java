/*
 * Logs in with a phone number and an SMS code through three chained requests. sendCode posts the
 * phone to sendMsg.do, and login posts the code result plus the typed code to validMsg.do.
 * loginWithToken then posts addEncryCust.do with a fresh encrypted customer id; the callback
 * objects handed to each request move the flow forward. The shared fields phone and sendMsgResult
 * link the steps, so login returns early until both are set. The get-code button's countdown runs
 * through a CodeCountdown, and onDestroy removes its pending task.
 */
package com.eldero.mall.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.custom.SendMsgBean;
import com.eldero.mall.crypto.Md5Utils;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.PhoneUtil;
import com.eldero.mall.util.StringUtils2;

import java.util.HashMap;

/**
 * 快捷登录：手机号 + 短信验证码登录（没有账号的手机号由服务端开户）。
 * <p>
 * Extra "extra": the checkout bundle of "buy now"; when present, login goes on to the
 * self-run settlement with it, otherwise the caller gets RESULT_OK.
 */
public class FastLoginActivity extends BaseActivity implements View.OnClickListener {

    /* 短信类型：快捷登录 */
    static final String SMS_TYPE = "10";

    EditText phoneInput;
    EditText codeInput;
    /* 获取验证码按钮 */
    TextView getCodeBtn;
    /* 登录按钮（输入验证码后可按） */
    TextView getCodeButton;
    /* 验证短信已发送的提示 */
    TextView tipView;

    /* 验证码发往的手机号 */
    String phone;
    /**
     * Result of the sendMsg request. Its validate code is sent back alongside the typed code in
     * login.
     */
    SendMsgBean sendMsgResult;

    CodeCountdown handler;
    /**
     * Kept in a final field so onDestroy removes the same instance that startCountdown posted.
     */
    final FastLoginCountdownTimer countdownRunnable = new FastLoginCountdownTimer(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fast_login_layout);
        actionBar.addTitle(getString(R.string.fast_login_title));

        phoneInput = (EditText) findViewById(R.id.fast_login_phone);
        codeInput = (EditText) findViewById(R.id.fast_login_code);
        getCodeBtn = (TextView) findViewById(R.id.fast_login_get_code);
        getCodeButton = (TextView) findViewById(R.id.fast_login_btn);
        tipView = (TextView) findViewById(R.id.fast_login_tips);
        // The countdown is bound to the get-code button, not the login button.
        handler = new CodeCountdown(getCodeBtn);

        // Both buttons start disabled before any input.
        getCodeBtn.setEnabled(false);
        getCodeButton.setEnabled(false);
        phoneInput.addTextChangedListener(new FastLoginPhoneWatcher(this));
        codeInput.addTextChangedListener(new FastLoginCodeWatcher(this));
        getCodeBtn.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fast_login_get_code:
                sendCode();
                break;
            case R.id.fast_login_btn:
                login();
                break;
        }
    }

    /**
     * 发送验证码
     */
    void sendCode() {
        String input = phoneInput.getText().toString().trim();
        if (!PhoneUtil.isValidPhone(input)) {
            showToast(R.string.fast_login_phone_error);
            return;
        }
        // The number is stored only after validation, so later edits to the input do not change
        // the number that login sends.
        phone = input;
        params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsType", SMS_TYPE);
        cacheManager.postRequestShowError("/passport/sendMsg.do", params, true,
                new FastLoginCallback(this), new SendCodeCallback(this),
                new SendCodeErrorCallback(this));
    }

    /**
     * 校验验证码，通过后以返回的账号登录
     */
    void login() {
        // Both values come from the send step; without them there is no code to check against.
        if (sendMsgResult == null || StringUtils2.isEmpty(phone)) {
            showToast(R.string.fast_login_get_code_first);
            return;
        }
        String inputCode = codeInput.getText().toString().trim();
        if (StringUtils2.isEmpty(inputCode)) {
            showToast(R.string.fast_login_input_code);
            return;
        }
        params = new HashMap<>();
        params.put("phone", phone);
        params.put("validCode", sendMsgResult.getValidateCode());
        params.put("inputCode", inputCode);
        params.put("smsType", SMS_TYPE);
        // msaleCode is added only when httpClient holds a non-empty msale_code value.
        if (!StringUtils2.isEmpty(httpClient.get("msale_code"))) {
            params.put("msaleCode", httpClient.get("msale_code"));
        }
        cacheManager.postRequestShowError("/passport/validMsg.do", params, true,
                new FastLoginActionCallback(this), new CustInfoCallback(this),
                new FastLoginErrorCallback2(this));
    }

    /**
     * 登记登录信息（addEncryCust），成功后保存
     *
     * @param custId   用户id（已解码）
     * @param encryPwd 服务端返回的密码凭证
     * @param token    登录令牌
     */
    @SuppressLint("DefaultLocale")
    void loginWithToken(String custId, String encryPwd, String token) {
        // The id is the upper-case MD5 of custId followed by the current time in seconds, so it
        // differs on each login. For example, custId "42" at second T hashes the string "42"
        // followed by T's digits. toUpperCase() uses the default locale, hence the DefaultLocale
        // suppression.
        String encryCustId = Md5Utils.md5(custId + CommonUtils.currentTimeSeconds()).toUpperCase();
        params = new HashMap<>();
        params.put("custId", custId);
        params.put("encryPwd", encryPwd);
        params.put("encryCustId", encryCustId);
        cacheManager.postRequestShowError("/passport/addEncryCust.do", params, true,
                new EmptyFastLoginCallback(this), new FastLoginResponseCallback(this, custId,
                        encryCustId, encryPwd, token), new FastLoginErrorCallback(this));
    }

    /**
     * 倒计时开始，获取验证码按钮不可按
     */
    void startCountdown() {
        // Disables the get-code button and posts countdownRunnable on the main looper.
        handler.start(countdownRunnable);
    }

    /**
     * 倒计时结束，可重新获取验证码
     */
    void resetGetCodeBtn() {
        // The button is enabled again only if the phone input currently holds a valid number.
        handler.reset(PhoneUtil.isValidPhone(phoneInput.getText().toString().trim()));
    }

    void hideLoading() {
        dismissLoading();
    }

    void showToast(int resId) {
        showToastResId(resId);
    }

    @Override
    protected void onDestroy() {
        // A countdown task still queued on the main looper is removed so it does not run after the
        // activity is gone.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }
}
