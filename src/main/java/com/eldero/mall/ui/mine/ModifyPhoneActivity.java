/*
 * Walks a signed-in customer through changing the bound phone in steps linked by shared fields.
 * First the login password is posted as an uppercased MD5 digest. Next, a new number that passes
 * the local mobile check is stored in phone and posted for checking. A code is then sent to that
 * number, which also swaps the first layout for the second. Finally the typed code is posted with
 * the code held in sendMsgResult. Each request hands its outcome to callback objects built with
 * this activity, and onDestroy cancels the countdown timer if one was set.
 */
package com.eldero.mall.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.custom.SendMsgBean;
import com.eldero.mall.crypto.Md5Utils;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.PhoneUtil;
import com.eldero.mall.util.StringUtils2;

import java.util.HashMap;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * 修改绑定手机（已登录）：先输入登录密码，再输入新手机号并获取验证码，验证通过即换绑。
 * 完成时以 extra "phone" 返回新手机号（RESULT_OK）。
 */
public class ModifyPhoneActivity extends BaseActivity {

    /* 短信类型：修改绑定手机 */
    static final String SMS_TYPE = "40";

    // 第一步：登录密码，通过后换成新手机号
    LinearLayout firstLayout;
    TextView tips;
    EditText pwdInput;
    TextView nextBtn;
    EditText phoneInput;
    TextView getCodeBtn;

    // 第二步：验证码
    LinearLayout secondLayout;
    TextView sendTips;
    EditText codeInput;
    TextView getVerificationCodeBtn;
    TextView nextBtn2;

    // 完成
    LinearLayout lastLayout;

    /* 新手机号 */
    String phone;
    /**
     * Not assigned in this class; until it holds a send result, onCodeNextBtnClick refuses to
     * verify, and afterwards its getValidateCode() is posted with the typed code.
     */
    SendMsgBean sendMsgResult;
    /**
     * Cancelled in onDestroy so a running countdown stops calling onTick on the views of a
     * finished activity.
     */
    CodeCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_phone_layout);
        actionBar.addTitle(getString(R.string.account_modify_phone_title));
        ButterKnife.bind(this);
    }

    /**
     * 校验登录密码
     */
    void onPwdNextBtnClick() {
        String password = pwdInput.getText().toString().trim();
        if (StringUtils2.isEmpty(password)) {
            showToast(getString(R.string.account_input_pwd));
            return;
        }
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        // Locale.CHINA makes the uppercasing independent of the device locale; under a Turkish
        // locale, for example, "i" would otherwise map to a dotted capital.
        params.put("password", Md5Utils.md5(password).toUpperCase(Locale.CHINA));
        cacheManager.postRequestShowError("/passport/checkPwd.do", params, true,
                new ModifyPhoneRefreshListener(this), new ModifyPhoneCodeCallback(this),
                new ModifyPhoneCodeErrorListener(this));
    }

    /**
     * 新手机号可用时发送验证码
     */
    void onGetCodeBtnClick() {
        String input = phoneInput.getText().toString().trim();
        // Checked locally first, so an invalid number sends no request and leaves phone unchanged.
        if (!PhoneUtil.isMobile(input)) {
            showToast(getString(R.string.account_phone_error));
            return;
        }
        // Stored before the server check so that the resend and the final change both use this
        // number, even if the field is edited later.
        phone = input;
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("phone", phone);
        cacheManager.postRequestShowError("/passport/checkPhone.do", params, true,
                new ModifyPhoneResetListener(this), new ModifyPhoneCustInfoCallback(this),
                new ModifyPhoneErrorListener(this));
    }

    /**
     * 重新获取验证码
     */
    void onGetVerifyCodeBtnClick() {
        // Resends to the stored phone, not to what the input field holds now.
        sendVerifyCode(phone);
    }

    /**
     * 把验证码发到新手机号，进入第二步
     */
    void sendVerifyCode(String phone) {
        // The layouts switch before the request, so the code step shows even while the send is
        // pending or if it fails.
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.VISIBLE);
        // The resend button is disabled at once so repeated taps cannot fire duplicate sends;
        // setSendCodeEnabled(true), for example from onFinish, brings it back.
        setSendCodeEnabled(false);
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("phone", phone);
        params.put("smsType", SMS_TYPE);
        cacheManager.postRequestShowError("/passport/sendMsg.do", params, true,
                new ModifyPhoneClearTipsListener(this), new ModifyPhoneSendCodeCallback(this),
                new ModifySendCodeErrorListener(this));
    }

    /**
     * 校验验证码并换绑
     */
    void onCodeNextBtnClick() {
        String inputCode = codeInput.getText().toString().trim();
        // This check comes before the empty-input check, so with no code sent yet the user is told
        // to get one first even when the field is empty.
        if (sendMsgResult == null) {
            showToast(getString(R.string.account_get_code_first));
            return;
        }
        if (StringUtils2.isEmpty(inputCode)) {
            showToast(getString(R.string.account_code_hint));
            return;
        }
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("phone", phone);
        // The received code and the typed code are posted together; this class does not compare
        // them itself.
        params.put("validCode", sendMsgResult.getValidateCode());
        params.put("inputCode", inputCode);
        cacheManager.postRequestShowError("/passport/modifyPhone.do", params, true,
                new ModifyPhoneRetryListener(this), new ModifyPhoneVerifyCallback(this),
                new ModifyPhoneVerifyErrorListener(this));
    }

    void onGoBtnClick() {
        Intent intent = new Intent();
        // Returns the number the code was sent to, kept in phone, not the field's current text.
        intent.putExtra("phone", phone);
        setResult(RESULT_OK, intent);
        finish();
    }

    void setSendCodeEnabled(boolean enabled) {
        // Disabling leaves the label as it is so onTick can overwrite it; only enabling resets it
        // to the get-again text.
        CodeCountdown.setButtonEnabled(getVerificationCodeBtn, enabled);
        if (enabled) {
            getVerificationCodeBtn.setText(R.string.account_get_code_again);
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 重新获取验证码的倒计时，秒数显示在按钮上，结束后可重新获取
     */
    class CodeCountDownTimer extends CountDownTimer {

        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds, truncated: 59,999 ms left shows as 59.
            getVerificationCodeBtn.setText(getString(R.string.account_countdown, (int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            setSendCodeEnabled(true);
        }
    }
}
