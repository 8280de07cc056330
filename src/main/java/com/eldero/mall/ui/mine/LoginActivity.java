/*
 * Logs a user in with account and password or through QQ, then registers an encrypted customer id
 * with the server. login checks both fields, upper-cases the password's MD5 and posts login.do.
 * onLoginSuccess, which finishQqLogin also calls, posts addEncryCust.do and gives
 * LoginResultCallback every value it needs. QQ login goes through the Tencent SDK: LoginQqCallback
 * checks the returned openid, token and expiry, then posts thirdLogin.do with the openid. Screens
 * started for a result with codes 100, 200 or 400 finish this one with RESULT_OK when they
 * succeed.
 */
package com.eldero.mall.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.crypto.Md5Utils;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 登录（账号密码登录、QQ登录）
 * <p>
 * Extras: "flag" the page that opened it (it returns there after login), "web_url" and
 * "isfromhome" for a web page, "action" and "extra" for the screen to open after login,
 * "position" the main tab to go back to.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText userNameInput;
    /* 密码输入框（passwordInput 与 pwdInput 是同一个输入框） */
    EditText passwordInput;
    EditText pwdInput;
    /* 清除用户名 */
    ImageView clearButton;
    /* 清除密码 */
    ImageView clearPwdBtn;
    /* 密码显隐开关 */
    RelativeLayout pwdToggleLayout;
    ImageView pwdToggleBg;
    ImageView pwdToggleThumb;
    /**
     * Current show/hide state of the password. It decides which of the two animation listeners
     * PwdToggle.toggle uses.
     */
    boolean pwdVisible;
    /* 登录按钮（loginButton 与 nextBtn 是同一个按钮） */
    TextView loginButton;
    TextView nextBtn;
    TextView qqLoginBtn;

    String fromPage;
    String webUrl;
    String webFlag;
    String redirectAction;
    Bundle redirectExtra;
    int position;

    // qq
    String openId;
    /**
     * Created on each QQ login attempt. Until then onActivityResult skips forwarding to it.
     */
    private Tencent tencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        actionBar.addTitle(getString(R.string.login_title));

        Intent intent = getIntent();
        fromPage = intent.getStringExtra("flag");
        webUrl = intent.getStringExtra("web_url");
        webFlag = intent.getStringExtra("isfromhome");
        redirectAction = intent.getStringExtra("action");
        redirectExtra = intent.getBundleExtra("extra");
        // Tab 0 is used when the extra is absent.
        position = intent.getIntExtra("position", 0);

        userNameInput = (EditText) findViewById(R.id.input_user_name);
        passwordInput = (EditText) findViewById(R.id.input_pwd);
        // The aliases point at the same widgets, so a change through either name affects one view.
        pwdInput = passwordInput;
        clearButton = (ImageView) findViewById(R.id.clear_user_name);
        clearPwdBtn = (ImageView) findViewById(R.id.clear_pwd);
        pwdToggleLayout = (RelativeLayout) findViewById(R.id.rl_check_pwd);
        pwdToggleBg = (ImageView) findViewById(R.id.iv_1);
        pwdToggleThumb = (ImageView) findViewById(R.id.iv_2);
        loginButton = (TextView) findViewById(R.id.login);
        nextBtn = loginButton;
        qqLoginBtn = (TextView) findViewById(R.id.qq_login);

        // The login button starts disabled, and its taps go to LoginButtonClickListener rather
        // than to onClick.
        loginButton.setEnabled(false);
        userNameInput.addTextChangedListener(new LoginInputWatcher(this));
        passwordInput.addTextChangedListener(new LoginPwdTextWatcher(this));
        clearButton.setOnClickListener(this);
        clearPwdBtn.setOnClickListener(this);
        pwdToggleBg.setOnClickListener(this);
        pwdToggleThumb.setOnClickListener(this);
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        qqLoginBtn.setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_find_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_user_name:
                userNameInput.setText("");
                break;
            case R.id.clear_pwd:
                passwordInput.setText("");
                break;
            case R.id.iv_1:
            case R.id.iv_2:
                // 密码显示/隐藏，动画结束时切换状态
                PwdToggle.toggle(pwdToggleThumb, pwdVisible, new PwdShowAnimListener(this),
                        new PwdHideAnimListener(this));
                break;
            case R.id.qq_login:
                loginWithQq();
                break;
            // 注册、找回密码成功即已登录
            case R.id.login_register:
                // onActivityResult matches the request codes 100 and 200.
                startActivityForResult(new Intent(context, RegisterActivity.class), 100);
                break;
            case R.id.login_find_pwd:
                startActivityForResult(new Intent(context, LookForPwdActivity.class), 200);
                break;
        }
    }

    /**
     * 账号密码登录
     */
    void login() {
        String userName = userNameInput.getText().toString().trim();
        // Both inputs are trimmed, so leading or trailing spaces in a password are dropped before
        // hashing.
        String password = passwordInput.getText().toString().trim();
        if (StringUtils2.isEmpty(userName)) {
            showMessage(getString(R.string.login_input_user_name));
            return;
        }
        if (StringUtils2.isEmpty(password)) {
            showMessage(getString(R.string.login_input_password));
            return;
        }
        params = new HashMap<>();
        params.put("account", userName);
        // password md5 32 位字符串大写
        params.put("password", Md5Utils.md5(password).toUpperCase(Locale.CHINA));
        cacheManager.postRequestShowError("/passport/login.do", params, true,
                new LoginStartCallback(this), new LoginResponseCallback(this),
                new LoginErrorCallback(this));
    }

    /**
     * 登录成功后登记登录信息（addEncryCust），成功后保存登录信息并返回
     *
     * @param custId    用户id（已解码）
     * @param encryPwd  服务端返回的密码凭证
     * @param loginType "qq" 为QQ登录，其他为账号登录
     * @param custNm    用户名
     * @param token     登录令牌
     */
    @SuppressLint("DefaultLocale")
    void onLoginSuccess(String custId, String encryPwd, String loginType, String custNm, String token) {
        // Same formula as in the other login screens: the upper-case MD5 of custId followed by the
        // current seconds. The default locale is used here, hence the DefaultLocale suppression.
        String encryCustId = Md5Utils.md5(custId + CommonUtils.currentTimeSeconds()).toUpperCase();
        params = new HashMap<>();
        params.put("custId", custId);
        params.put("encryPwd", encryPwd);
        params.put("encryCustId", encryCustId);
        // LoginResultCallback gets all login values up front so it can save them once the server
        // accepts encryCustId.
        cacheManager.postRequestShowError("/passport/addEncryCust.do", params, true,
                new LoginEmptyCallback(this), new LoginResultCallback(this, custId, encryCustId,
                        encryPwd, token, custNm, loginType), new LoginErrorCallback2(this));
    }

    /**
     * QQ账号已绑定，完成登录
     */
    void finishQqLogin(String custId, String encryPwd, String loginType, String custNm, String token) {
        // QQ takes the same path as account login; loginType is the only thing telling them apart
        // downstream.
        onLoginSuccess(custId, encryPwd, loginType, custNm, token);
    }

    /**
     * 使用QQ登录
     */
    private void loginWithQq() {
        // The result is null-checked; if createInstance returns null, tapping QQ login does
        // nothing.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        if (tencent != null) {
            // 先退出再登录，每次都拿到新的 openId
            if (tencent.isSessionValid()) {
                // An existing valid session is logged out first.
                tencent.logout(context);
            }
            // get_simple_userinfo is the requested scope, and the outcome arrives in a new
            // LoginQqCallback.
            tencent.login(this, "get_simple_userinfo", new LoginQqCallback());
        }
    }

    void showMessage(String message) {
        showToast(message);
    }

    void showToast(int resId) {
        showToastResId(resId);
    }

    void hideLoading() {
        dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tencent != null) {
            // The Tencent SDK needs the activity result to deliver its login outcome to its
            // listener, so the result is forwarded before the local request-code checks run.
            tencent.onActivityResult(requestCode, resultCode, data);
        }
        // 注册（100）、找回密码（200）、QQ绑定（400）完成即已登录
        if ((requestCode == 100 || requestCode == 200 || requestCode == 400) && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * QQ登录回调：取得 openId 后查询该QQ号绑定的账号
     */
    class LoginQqCallback implements IUiListener {

        /**
         * Both fields refer to the enclosing LoginActivity.
         */
        final LoginActivity activity = LoginActivity.this;
        final LoginActivity loginActivity = LoginActivity.this;

        @Override
        public void onComplete(Object response) {
            // A null response, or a ret other than 0, is dropped without a toast.
            if (response != null) {
                JSONObject json = (JSONObject) response;
                if (json.optInt("ret") == 0) {
                    String qqOpenId = json.optString("openid");
                    String accessToken = json.optString("access_token");
                    int expiresIn = json.optInt("expires_in");
                    // An empty openid or access_token fails the check. So does an expires_in that
                    // is 0 or missing, since optInt then gives 0.
                    if (StringUtils2.isEmpty(qqOpenId) || StringUtils2.isEmpty(accessToken)
                            || expiresIn <= 0) {
                        showToast(R.string.qq_login_fail);
                    } else {
                        openId = qqOpenId;
                        params = new HashMap<>();
                        params.put("thirdId", openId);
                        params.put("thirdType", 10); // 腾讯QQ
                        // Here this is the callback object, not the activity, so the three
                        // listeners receive the LoginQqCallback.
                        cacheManager.postRequestShowError("/passport/thirdLogin.do", params, true,
                                new LoginFinishCallback(this), new CustInfoResponseListener(this),
                                new CustInfoErrorListener(this));
                    }
                }
            }
        }

        @Override
        public void onError(UiError error) {
            showToast(R.string.qq_login_fail);
        }

        @Override
        public void onCancel() {
        }
    }
}
