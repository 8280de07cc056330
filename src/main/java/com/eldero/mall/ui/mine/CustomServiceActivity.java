/*
 * Customer service screen whose three entries are handled in one onClick. Online service reports a
 * tracking event, and the hotline entry opens a confirm dialog showing the hotline number. The
 * returns entry opens the self-refund list when the "is_login" extra is true. Otherwise it starts
 * LoginActivity for a result, and on RESULT_OK it marks the Intent as logged in before opening the
 * list.
 */
package com.eldero.mall.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.third.tracking.ThirdPartyTracker;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.widget.CommonDialog;
import com.eldero.mall.widget.SettingItemLayout;

import butterknife.ButterKnife;

/**
 * 客服中心：在线客服、退换货（售后列表）与客服热线。
 * <p>
 * Extra (Navigator.openCustomService): "is_login"; the returns entry needs a login first.
 */
public class CustomServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onActivityResult matches this code to continue to the refund list after login.
     */
    static final int REQUEST_LOGIN_FOR_RETURN = 1;

    SettingItemLayout onlineBtn;
    SettingItemLayout returnBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_service_layout);
        actionBar.addTitle(getString(R.string.mine_custom_service));
        // ButterKnife must fill onlineBtn and returnBtn before their listeners are set below; the
        // hotline button is looked up by id instead.
        ButterKnife.bind(this);
        onlineBtn.setOnClickListener(this);
        returnBtn.setOnClickListener(this);
        findViewById(R.id.custom_service_hot_line_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.online_btn:
                new ThirdPartyTracker().track(this, "", "客户服务");
                break;
            case R.id.return_btn:
                if (getIntent().getBooleanExtra("is_login", false)) {
                    Navigator.openSelfRefundList(this);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    // LoginActivity stores this value as its fromPage.
                    intent.putExtra("flag", "customServiceActivity");
                    startActivityForResult(intent, REQUEST_LOGIN_FOR_RETURN);
                }
                break;
            case R.id.custom_service_hot_line_btn:
                new CommonDialog(this, getString(R.string.setting_call_hot_line, getString(R.string.hot_line_number)),
                        new HotLineDialogListener(this)).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN_FOR_RETURN && resultCode == RESULT_OK) {
            // Writing the flag back into this activity's own Intent makes later taps on returns
            // skip the login step.
            getIntent().putExtra("is_login", true);
            Navigator.openSelfRefundList(this);
        }
    }
}
