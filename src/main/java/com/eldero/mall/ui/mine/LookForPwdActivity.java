/*
 * Resets a forgotten password in two steps, then logs the user in. sendCode posts the phone to
 * sendMsg.do, and verifyCode posts the code result plus the typed code to validMsg.do. resetPwd
 * checks the new password and posts resetPwd.do, and login posts addEncryCust.do; callback objects
 * handed to each request carry the flow between steps. The fields phone, sendMsgBean and custInfo
 * link the steps: verifyCode needs the first two and resetPwd needs custInfo, so each step returns
 * early until the step before has set them. The get-code countdown runs through CodeCountdown, and
 * onDestroy removes its pending task.
 */
package com.eldero.mall.ui.mine;

import android.os.Bundle;
import android.view.View;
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
 * 找回密码：第一步手机号 + 短信验证码，第二步设置新密码。设置成功即登录，返回 RESULT_OK。
 */
public class LookForPwdActivity extends BaseActivity implements View.OnClickListener {

    /* 短信类型：找回密码 */
    static final String SMS_TYPE = "11";

    // 第一步：手机号、验证码
    LinearLayout verifyLayout;
    EditText phoneEdit;
    EditText codeEdit;
    TextView getCodeBtn;
    TextView nextBtn;

    // 第二步：新密码、确认密码
    LinearLayout resetPwdLayout;
    EditText newPwdEdit;
    ImageView newPwdToggleBg;
    ImageView newPwdToggleThumb;
    /**
     * Current visibility of each password field. onClick uses it to choose between the show and
     * hide animation listeners.
     */
    boolean newPwdVisible;
    /* 密码规则：聚焦时的提示与未聚焦时的提示 */
    TextView pwdFocusTip;
    TextView pwdNormalTip;
    EditText confirmPwdEdit;
    ImageView confirmPwdToggleBg;
    ImageView confirmPwdToggleThumb;
    boolean confirmPwdVisible;
    TextView submitBtn;

    /* 验证码发往的手机号 */
    String phone;
    SendMsgBean sendMsgBean;
    /* 验证码校验通过后返回的账号 */
    CustInfo custInfo;

    CodeCountdown handler;
    /**
     * Kept in a final field so onDestroy removes the same instance that startCountdown posted.
     */
    final CountdownTask countdownTask = new CountdownTask(this);
    /**
     * Created on first use and reused for both password warnings.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_for_pwd_layout);
        actionBar.addTitle(getString(R.string.account_look_for_pwd_title));

        verifyLayout = (LinearLayout) findViewById(R.id.look_for_pwd_verify_layout);
        phoneEdit = (EditText) findViewById(R.id.look_for_pwd_phone);
        codeEdit = (EditText) findViewById(R.id.look_for_pwd_code);
        getCodeBtn = (TextView) findViewById(R.id.look_for_pwd_get_code);
        nextBtn = (TextView) findViewById(R.id.look_for_pwd_next);

        resetPwdLayout = (LinearLayout) findViewById(R.id.look_for_pwd_reset_layout);
        newPwdEdit = (EditText) findViewById(R.id.look_for_pwd_new_pwd);
        newPwdToggleBg = (ImageView) findViewById(R.id.iv_1);
        newPwdToggleThumb = (ImageView) findViewById(R.id.iv_2);
        pwdFocusTip = (TextView) findViewById(R.id.look_for_pwd_focus_tip);
        pwdNormalTip = (TextView) findViewById(R.id.look_for_pwd_normal_tip);
        confirmPwdEdit = (EditText) findViewById(R.id.look_for_pwd_confirm_pwd);
        confirmPwdToggleBg = (ImageView) findViewById(R.id.iv_3);
        confirmPwdToggleThumb = (ImageView) findViewById(R.id.iv_4);
        submitBtn = (TextView) findViewById(R.id.look_for_pwd_submit);
        handler = new CodeCountdown(getCodeBtn);

        // All three action buttons start disabled before any input.
        getCodeBtn.setEnabled(false);
        nextBtn.setEnabled(false);
        submitBtn.setEnabled(false);
        phoneEdit.addTextChangedListener(new LookForPwdPhoneWatcher(this));
        codeEdit.addTextChangedListener(new LookForPwdNewPwdWatcher(this));
        // 两个密码框都有内容时才能提交：各自的监听检查另一个
        newPwdEdit.addTextChangedListener(new ConfirmPwdWatcher(this));
        confirmPwdEdit.addTextChangedListener(new NewPwdWatcher(this));
        newPwdEdit.setOnFocusChangeListener(new PwdFocusVisibilityListener(this));
        confirmPwdEdit.setOnFocusChangeListener(new PwdFocusValidator(this));

        getCodeBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        newPwdToggleBg.setOnClickListener(this);
        newPwdToggleThumb.setOnClickListener(this);
        confirmPwdToggleBg.setOnClickListener(this);
        confirmPwdToggleThumb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_for_pwd_get_code:
                sendCode();
                break;
            case R.id.look_for_pwd_next:
                verifyCode();
                break;
            case R.id.look_for_pwd_submit:
                resetPwd();
                break;
            case R.id.iv_1:
            case R.id.iv_2:
                PwdToggle.toggle(newPwdToggleThumb, newPwdVisible, new ShowNewPwdAnimListener(this),
                        new HideNewPwdAnimListener(this));
                break;
            case R.id.iv_3:
            case R.id.iv_4:
                PwdToggle.toggle(confirmPwdToggleThumb, confirmPwdVisible,
                        new ShowConfirmPwdAnimListener(this), new HideConfirmPwdAnimListener(this));
                break;
        }
    }

    /**
     * 发送验证码
     */
    void sendCode() {
        String input = phoneEdit.getText().toString().trim();
        if (!PhoneUtil.isValidPhone(input)) {
            showToastResId(R.string.account_phone_error);
            return;
        }
        // The number is stored only after validation, so later edits to the input do not change
        // the number that verifyCode sends.
        phone = input;
        params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsType", SMS_TYPE);
        cacheManager.postRequestShowError("/passport/sendMsg.do", params, true,
                new LookForPwdCloseCallback(this), new SendMsgResponseListener(this),
                new LookForPwdErrorListener(this));
    }

    /**
     * 校验验证码，通过后进入设置新密码
     */
    void verifyCode() {
        // Without a sent code and its phone there is nothing to verify, so the user is told to get
        // a code first.
        if (sendMsgBean == null || StringUtils2.isEmpty(phone)) {
            showToastResId(R.string.account_get_code_first);
            return;
        }
        params = new HashMap<>();
        params.put("phone", phone);
        params.put("validCode", sendMsgBean.getValidateCode());
        params.put("inputCode", codeEdit.getText().toString().trim());
        params.put("smsType", SMS_TYPE);
        cacheManager.postRequestShowError("/passport/validMsg.do", params, true,
                new LookForPwdCheckCodeCallback(this), new LookForPwdCustInfoListener(this),
                new LookForPwdCustInfoErrorListener(this));
    }

    /**
     * 检查两次输入的新密码后重设密码
     */
    void resetPwd() {
        // Returns without a message until code verification has supplied custInfo.
        if (custInfo == null) {
            return;
        }
        String password = newPwdEdit.getText().toString().trim();
        // The password must pass both CommonUtils checks. Otherwise a dialog shows the rule, and
        // FocusNewPwdInputListener handles its button.
        if (!CommonUtils.isValidPassword(password) || !CommonUtils.isAsciiOnly(password)) {
            showDialog(getString(R.string.account_pwd_rule), new FocusNewPwdInputListener(this));
            return;
        }
        // Both fields are compared after trimming, so trailing spaces alone do not cause a
        // mismatch.
        if (!password.equals(confirmPwdEdit.getText().toString().trim())) {
            showDialog(getString(R.string.account_pwd_not_same), new FocusConfirmPwdInputListener(this));
            return;
        }
        // 请求以验证码登录返回的令牌发出
        CommonUtils.saveLoginToken(context, custInfo.getToken());
        params = new HashMap<>();
        // custInfo holds the id Base64-encoded, so it is decoded before sending.
        params.put("custId", StringUtils.decodeBase64(custInfo.getCustId()));
        // The new password goes out as its upper-case MD5, in the same format the account login
        // uses.
        params.put("password", Md5Utils.md5(password).toUpperCase(Locale.CHINA));
        cacheManager.postRequestShowError("/passport/resetPwd.do", params, true,
                new CustInfoCloseCallback(this), new ResetPwdResponseListener(this),
                new ResetPwdErrorListener(this));
    }

    /**
     * 新密码已设置，登记登录信息（addEncryCust）
     *
     * @param custId   用户id（已解码）
     * @param password 新密码
     * @param token    登录令牌
     */
    void login(String custId, String password, String token) {
        // The upper-case MD5 of custId followed by the current seconds, with the case mapping
        // fixed to Locale.CHINA.
        String encryCustId = Md5Utils.md5(custId + CommonUtils.currentTimeSeconds()).toUpperCase(Locale.CHINA);
        params = new HashMap<>();
        params.put("custId", custId);
        // encryPwd is computed locally from the new password and is the same value that resetPwd
        // sent as password.
        params.put("encryPwd", Md5Utils.md5(password).toUpperCase(Locale.CHINA));
        params.put("encryCustId", encryCustId);
        cacheManager.postRequestShowError("/passport/addEncryCust.do", params, true,
                new ResetPwdEmptyCallback(this),
                new SetPwdResponseListener(this, custId, encryCustId, password, token),
                new SetPwdErrorListener(this));
    }

    private void showDialog(String message, DialogClickListener listener) {
        // The dialog is built lazily and kept for later warnings.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
        }
        confirmDialog.showConfirmDialog(listener, getString(R.string.account_notify), message,
                getString(R.string.account_know), null);
    }

    void startCountdown() {
        // Disables the get-code button and posts countdownTask on the main looper.
        handler.start(countdownTask);
    }

    void resetGetCodeBtn() {
        // The button is enabled again only if the phone input currently holds a valid number.
        handler.reset(PhoneUtil.isValidPhone(phoneEdit.getText().toString().trim()));
    }

    @Override
    protected void onDestroy() {
        // A countdown task still queued on the main looper is removed so it does not run after the
        // activity is gone.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }
}
