/*
 * Registers a shop account in two steps. sendCode sends an SMS of type "10" to a valid phone.
 * verifyCode posts the typed code, plus msaleCode when the HTTP client holds one, and the reply's
 * account lands in custInfo. register checks the password rules and the repeat field, saves
 * custInfo's token and posts register.do with the upper-case MD5 password. submitRegister then
 * posts addEncryCust.do and hands the plain password and generated encryCustId to
 * RegisterFinishHandler. State passes between steps through phone, sendMsgBean and custInfo, and
 * each request replaces the inherited params map.
 */
package com.eldero.mall.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.eldero.mall.widget.dialog.DialogClickListener;

import java.util.HashMap;
import java.util.Locale;

/**
 * 注册：第一步手机号 + 短信验证码（验证通过即开出该手机号的账号），第二步设置登录密码。
 * 注册成功即登录，返回 RESULT_OK。
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /* 短信类型：注册 */
    static final String SMS_TYPE = "10";

    // 第一步：手机号、验证码、用户协议
    LinearLayout sendCodeLayout;
    EditText phoneEditText;
    EditText codeEditText;
    TextView getCodeButton;
    CheckBox agreementCheckBox;
    TextView confirmButton;

    // 第二步：密码、确认密码
    LinearLayout custInfoLayout;
    /* 密码输入框（passwordInput 与 firstEditText 是同一个输入框） */
    EditText passwordInput;
    EditText firstEditText;
    ImageView eyeIcon;
    ImageView eyeLayout;
    boolean passwordVisible;
    /* 密码规则：未聚焦时的提示与聚焦时的提示 */
    TextView pwdHintView;
    TextView pwdIconView;
    /* 确认密码输入框（repeatPasswordInput 与 passwordEditText 是同一个输入框，开关亦同） */
    EditText repeatPasswordInput;
    EditText passwordEditText;
    ImageView repeatEyeIcon;
    ImageView pwdToggleImage;
    ImageView repeatEyeLayout;
    ImageView pwdToggleLayout;
    boolean repeatPasswordVisible;
    TextView registerButton;

    /* 验证码发往的手机号 */
    String phone;
    SendMsgBean sendMsgBean;
    /* 验证码校验通过后返回的账号 */
    CustInfo custInfo;

    CodeCountdown countdownHandler;
    final RegisterCountdownTask countdownTask = new RegisterCountdownTask(this);
    private ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        actionBar.addTitle(getString(R.string.account_register_title));

        sendCodeLayout = (LinearLayout) findViewById(R.id.register_send_code_layout);
        phoneEditText = (EditText) findViewById(R.id.register_phone);
        codeEditText = (EditText) findViewById(R.id.register_code);
        getCodeButton = (TextView) findViewById(R.id.register_get_code);
        agreementCheckBox = (CheckBox) findViewById(R.id.register_agreement);
        confirmButton = (TextView) findViewById(R.id.register_next);

        custInfoLayout = (LinearLayout) findViewById(R.id.register_cust_info_layout);
        passwordInput = (EditText) findViewById(R.id.register_pwd);
        // An alias, not a second view: any listener or text read through firstEditText acts on
        // passwordInput.
        firstEditText = passwordInput;
        eyeIcon = (ImageView) findViewById(R.id.iv_1);
        eyeLayout = (ImageView) findViewById(R.id.iv_2);
        pwdHintView = (TextView) findViewById(R.id.register_pwd_hint);
        pwdIconView = (TextView) findViewById(R.id.register_pwd_focus_tip);
        repeatPasswordInput = (EditText) findViewById(R.id.register_repeat_pwd);
        // The repeat field and its two switch images each get a second name pointing at the same
        // view, so both names stay in step.
        passwordEditText = repeatPasswordInput;
        repeatEyeIcon = (ImageView) findViewById(R.id.iv_3);
        pwdToggleImage = repeatEyeIcon;
        repeatEyeLayout = (ImageView) findViewById(R.id.iv_4);
        pwdToggleLayout = repeatEyeLayout;
        registerButton = (TextView) findViewById(R.id.register_btn);
        // The countdown writes to getCodeButton, so it is created after that view is found.
        countdownHandler = new CodeCountdown(getCodeButton);

        // Every action button starts disabled, and the watchers and check listener registered
        // below are the only hooks reacting to input.
        getCodeButton.setEnabled(false);
        confirmButton.setEnabled(false);
        registerButton.setEnabled(false);
        phoneEditText.addTextChangedListener(new RegisterPhoneWatcher(this));
        agreementCheckBox.setOnCheckedChangeListener(new RegisterAgreementCheckListener(this));
        codeEditText.addTextChangedListener(new RegisterConfirmButtonWatcher(this));
        passwordInput.addTextChangedListener(new RegisterConfirmPwdWatcher(this));
        repeatPasswordInput.addTextChangedListener(new RegisterInputWatcher(this));
        // The focus listener on the first password field is meant to switch between the two rule
        // hints, pwdHintView and pwdIconView.
        passwordInput.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));

        getCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        eyeIcon.setOnClickListener(this);
        eyeLayout.setOnClickListener(this);
        repeatEyeIcon.setOnClickListener(this);
        repeatEyeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_get_code:
                sendCode();
                break;
            case R.id.register_next:
                verifyCode();
                break;
            case R.id.register_btn:
                register();
                break;
            case R.id.iv_1:
            case R.id.iv_2:
                // Each switch animates its own layout thumb, and its own visible flag chooses the
                // direction.
                PwdToggle.toggle(eyeLayout, passwordVisible, new ShowPasswordAnimationListener(this),
                        new HidePasswordAnimationListener(this));
                break;
            case R.id.iv_3:
            case R.id.iv_4:
                PwdToggle.toggle(repeatEyeLayout, repeatPasswordVisible,
                        new ShowRepeatPasswordAnimationListener(this),
                        new RegisterConfirmHideAnimationListener(this));
                break;
        }
    }

    /**
     * 发送验证码
     */
    void sendCode() {
        String input = phoneEditText.getText().toString().trim();
        // This screen checks the number with isValidPhone, and only a passing number is stored in
        // phone for verifyCode.
        if (!PhoneUtil.isValidPhone(input)) {
            showToast(R.string.account_phone_error);
            return;
        }
        phone = input;
        params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsType", SMS_TYPE);
        cacheManager.postRequestShowError("/passport/sendMsg.do", params, true,
                new RegisterStartListener(this), new RegisterSendCodeHandler(this),
                new RegisterSendCodeErrorHandler(this));
    }

    /**
     * 校验验证码，通过后进入设置密码
     */
    void verifyCode() {
        // Without a stored send reply and phone there is nothing to verify, so a toast asks for a
        // code first.
        if (sendMsgBean == null || StringUtils2.isEmpty(phone)) {
            showToast(R.string.account_get_code_first);
            return;
        }
        params = new HashMap<>();
        params.put("phone", phone);
        params.put("validCode", sendMsgBean.getValidateCode());
        params.put("inputCode", codeEditText.getText().toString().trim());
        params.put("smsType", SMS_TYPE);
        // The msale_code value from the HTTP client is attached only when non-empty; otherwise the
        // key is left out.
        if (!StringUtils2.isEmpty(httpClient.get("msale_code"))) {
            params.put("msaleCode", httpClient.get("msale_code"));
        }
        cacheManager.postRequestShowError("/passport/validMsg.do", params, true,
                new RegisterLoadingListener(this), new RegisterCustInfoHandler(this),
                new RegisterCustInfoErrorHandler(this));
    }

    /**
     * 检查两次输入的密码后为账号设置登录密码
     */
    void register() {
        // Nothing happens until verification has stored custInfo.
        if (custInfo == null) {
            return;
        }
        String password = passwordInput.getText().toString().trim();
        // The password must pass both isValidPassword and isAsciiOnly. Each failure shows a
        // confirm dialog with its own tap listener and sends nothing.
        if (!CommonUtils.isValidPassword(password) || !CommonUtils.isAsciiOnly(password)) {
            showDialog(getString(R.string.account_pwd_rule), new RegisterFirstFieldTapListener(this));
            return;
        }
        // Both fields are compared after trimming, so "abc123 " and "abc123" count as the same.
        if (!password.equals(repeatPasswordInput.getText().toString().trim())) {
            showDialog(getString(R.string.account_pwd_not_same), new RegisterPasswordTapListener(this));
            return;
        }
        // 请求以验证码登录返回的令牌发出
        CommonUtils.saveLoginToken(context, custInfo.getToken());
        params = new HashMap<>();
        // custId is Base64-decoded here. The decoded form is what submitRegister expects.
        params.put("custId", StringUtils.decodeBase64(custInfo.getCustId()));
        params.put("password", Md5Utils.md5(password).toUpperCase(Locale.CHINA));
        cacheManager.postRequestShowError("/passport/register.do", params, true,
                new RegisterSubmitStartListener(this), new RegisterSubmitHandler(this),
                new RegisterSubmitErrorHandler(this));
    }

    /**
     * 注册成功，登记登录信息（addEncryCust）
     *
     * @param custId   用户id（已解码）
     * @param password 登录密码
     * @param token    登录令牌
     */
    void submitRegister(String custId, String password, String token) {
        // Same id scheme as the bind screen: upper-case MD5 of custId followed by the current
        // seconds, using a fixed locale.
        String encryCustId = Md5Utils.md5(custId + CommonUtils.currentTimeSeconds()).toUpperCase(Locale.CHINA);
        params = new HashMap<>();
        params.put("custId", custId);
        // encryPwd is the MD5 of the plain password passed in, while the finish handler below gets
        // the plain password itself.
        params.put("encryPwd", Md5Utils.md5(password).toUpperCase(Locale.CHINA));
        params.put("encryCustId", encryCustId);
        cacheManager.postRequestShowError("/passport/addEncryCust.do", params, true,
                new RegisterEmptyStartListener(this),
                new RegisterFinishHandler(this, custId, encryCustId, password, token),
                new RegisterFinishErrorHandler(this));
    }

    private void showDialog(String message, DialogClickListener listener) {
        // One dialog is created lazily and reused for both password errors, each call giving it a
        // new tap listener.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
        }
        confirmDialog.showConfirmDialog(listener, getString(R.string.account_notify), message,
                getString(R.string.account_know), null);
    }

    void startCountdown() {
        countdownHandler.start(countdownTask);
    }

    void resetCountdown() {
        // The get-code button comes back only when the number is valid and the agreement box is
        // still checked.
        countdownHandler.reset(PhoneUtil.isValidPhone(phoneEditText.getText().toString().trim())
                && agreementCheckBox.isChecked());
    }

    void hideLoading() {
        dismissLoading();
    }

    void showToast(int resId) {
        showToastResId(resId);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending countdown task stops ticks from updating views after the activity
        // is destroyed.
        countdownHandler.removeCallbacks(countdownTask);
        super.onDestroy();
    }
}
