/*
 * Changes the signed-in customer's password using three fields. onCreate looks up the views by id
 * and disables submit. It gives each field a text watcher, plus a focus listener on the
 * new-password field. Each field's pair of eye views routes through onClick to PwdToggle, along
 * with that field's visibility flag and a show/hide listener pair. modifyPwd checks the input in a
 * fixed order, showing the single shared confirm dialog with a listener chosen per failed check.
 * Only when all checks pass does it post both passwords as uppercased MD5 digests, with callbacks
 * built with this activity.
 */
package com.eldero.mall.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.crypto.Md5Utils;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.eldero.mall.widget.dialog.DialogClickListener;

import java.util.HashMap;
import java.util.Locale;

/**
 * 修改密码（已登录）：原密码、新密码、确认新密码。修改成功后退出登录并打开登录页。
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    EditText oldPwdInput;
    ImageView oldPwdEyeIcon;
    ImageView oldPwdEyeLayout;
    /**
     * The three visibility flags are only read in this class, by onClick, which hands each one to
     * PwdToggle as the field's current state.
     */
    boolean oldPwdVisible;

    EditText newPwdInput;
    ImageView newPwdEyeIcon;
    ImageView newPwdEyeLayout;
    boolean newPwdVisible;
    /* 密码规则：新密码框聚焦时的提示与未聚焦时的提示 */
    TextView focusedTipView;
    TextView unfocusedTipView;

    EditText repeatPwdInput;
    ImageView repeatPwdEyeIcon;
    ImageView repeatPwdEyeLayout;
    boolean repeatPwdVisible;

    TextView submitBtn;
    private ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_pwd_layout);
        actionBar.addTitle(getString(R.string.account_modify_pwd_title));

        oldPwdInput = (EditText) findViewById(R.id.modify_pwd_old);
        oldPwdEyeIcon = (ImageView) findViewById(R.id.iv_1);
        oldPwdEyeLayout = (ImageView) findViewById(R.id.iv_2);
        newPwdInput = (EditText) findViewById(R.id.modify_pwd_new);
        newPwdEyeIcon = (ImageView) findViewById(R.id.iv_3);
        newPwdEyeLayout = (ImageView) findViewById(R.id.iv_4);
        focusedTipView = (TextView) findViewById(R.id.modify_pwd_focused_tip);
        unfocusedTipView = (TextView) findViewById(R.id.modify_pwd_unfocused_tip);
        repeatPwdInput = (EditText) findViewById(R.id.modify_pwd_repeat);
        repeatPwdEyeIcon = (ImageView) findViewById(R.id.iv_5);
        repeatPwdEyeLayout = (ImageView) findViewById(R.id.iv_6);
        submitBtn = (TextView) findViewById(R.id.modify_pwd_submit);

        // Starts disabled even though modifyPwd re-checks every field, so an untouched form cannot
        // be submitted.
        submitBtn.setEnabled(false);
        // 三个密码框都有内容时才能提交：各自的监听检查另外两个
        oldPwdInput.addTextChangedListener(new ModifyPwdQrWatcher(this));
        newPwdInput.addTextChangedListener(new PwdWatcherPR(this));
        repeatPwdInput.addTextChangedListener(new PwdWatcherQP(this));
        newPwdInput.setOnFocusChangeListener(new PwdFocusChangeListener(this));

        submitBtn.setOnClickListener(this);
        oldPwdEyeIcon.setOnClickListener(this);
        oldPwdEyeLayout.setOnClickListener(this);
        newPwdEyeIcon.setOnClickListener(this);
        newPwdEyeLayout.setOnClickListener(this);
        repeatPwdEyeIcon.setOnClickListener(this);
        repeatPwdEyeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each field has two eye views sharing one case, so tapping either toggles the same field;
        // any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.modify_pwd_submit:
                modifyPwd();
                break;
            case R.id.iv_1:
            case R.id.iv_2:
                // In every case the second view of the pair, not the one tapped, is passed to
                // PwdToggle.
                PwdToggle.toggle(oldPwdEyeLayout, oldPwdVisible, new ShowOldPwdAnimListener(this),
                        new HideOldPwdAnimListener(this));
                break;
            case R.id.iv_3:
            case R.id.iv_4:
                PwdToggle.toggle(newPwdEyeLayout, newPwdVisible, new ShowNewPwdAnimListener2(this),
                        new HideNewPwdAnimListener2(this));
                break;
            case R.id.iv_5:
            case R.id.iv_6:
                PwdToggle.toggle(repeatPwdEyeLayout, repeatPwdVisible, new ShowRepeatPwdAnimListener(this),
                        new HideRepeatPwdAnimListener(this));
                break;
        }
    }

    /**
     * 检查输入后提交修改
     */
    void modifyPwd() {
        // The trimmed values are what get checked, compared and hashed, so leading or trailing
        // spaces never become part of either password.
        String oldPwd = oldPwdInput.getText().toString().trim();
        String newPwd = newPwdInput.getText().toString().trim();
        if (StringUtils2.isEmpty(oldPwd)) {
            showDialog(getString(R.string.account_input_old_pwd), new FocusOldPwdListener(this));
            return;
        }
        // Both CommonUtils checks must pass, and failing either gives the same rule message.
        if (!CommonUtils.isValidPassword(newPwd) || !CommonUtils.isAsciiOnly(newPwd)) {
            showDialog(getString(R.string.account_pwd_rule), new FocusNewPwdListener(this));
            return;
        }
        // Compared after the rule check and before the repeat check, so a new password equal to
        // the old one is reported even when the repeat field matches it.
        if (newPwd.equals(oldPwd)) {
            showDialog(getString(R.string.account_new_pwd_same_as_old), new FocusNewPwdInputListener2(this));
            return;
        }
        // Only the first failing check shows a dialog and returns; nothing is sent unless all four
        // pass.
        if (!newPwd.equals(repeatPwdInput.getText().toString().trim())) {
            showDialog(getString(R.string.account_pwd_not_same), new FocusRepeatPwdListener(this));
            return;
        }
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        // Both digests are uppercased with a fixed locale, so the result does not depend on the
        // device locale.
        params.put("oldPwd", Md5Utils.md5(oldPwd).toUpperCase(Locale.CHINA));
        params.put("newPwd", Md5Utils.md5(newPwd).toUpperCase(Locale.CHINA));
        cacheManager.postRequestShowError("/passport/modifyPwd.do", params, true,
                new ModifyPwdStartCallback(this), new ModifyPwdSuccessCallback(this),
                new ModifyPwdErrorCallback(this));
    }

    private void showDialog(String message, DialogClickListener listener) {
        // Created on first use and then reused, so every message goes through the same dialog
        // instance.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
        }
        // Only the message and the listener differ between calls; the title and button text stay
        // the same.
        confirmDialog.showConfirmDialog(listener, getString(R.string.account_notify), message,
                getString(R.string.account_know), null);
    }
}
