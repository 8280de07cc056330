/*
 * Lets the user pay an unpaid order again by tapping one of four pay rows. Each row's listener
 * carries a fixed bank code. repay first logs in again with the stored credentials and hands that
 * code to CheckStandRepayListener, which is also given the activity and, with it, orderNo and
 * orderType from the intent extras.
 */
package com.eldero.mall.ui.order;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.widget.SettingItemLayout;
import com.eldero.mall.ui.base.BaseActivity;

/**
 * 收银台：为未支付的订单重新选择支付方式并再次支付（/order/repay.do）。
 * Extras (Navigator.openCheckStand): order_ids (as the order list / result screen hold them) and
 * order_type.
 */
public class CheckStandActivity extends BaseActivity {

    SettingItemLayout uppayBtn;
    SettingItemLayout alipayBtn;
    SettingItemLayout wxpayBtn;
    SettingItemLayout cmbpayBtn;

    String orderNo;
    String orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_stand_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.checkstand));

        orderNo = getIntent().getStringExtra("order_ids");
        orderType = getIntent().getStringExtra("order_type");

        // Each row sends its own code, passed on unchanged as bankCode.
        uppayBtn.setOnClickListener(new PayRowClickListener("48"));
        alipayBtn.setOnClickListener(new PayRowClickListener("46"));
        wxpayBtn.setOnClickListener(new PayRowClickListener("38"));
        cmbpayBtn.setOnClickListener(new PayRowClickListener("108"));
    }

    /** Pays again with a pay type: the session is checked first, then the repay request is sent. */
    void repay(String bankCode) {
        SessionManager.getInstance().loginWithStoredCredentials(cacheManager, new CheckStandRepayListener(this, bankCode));
    }

    /**
     * An inner class, so each row can call repay on the enclosing activity; there is one instance
     * per row.
     */
    private class PayRowClickListener implements View.OnClickListener {
        private final String bankCode;

        PayRowClickListener(String bankCode) {
            this.bankCode = bankCode;
        }

        @Override
        public void onClick(View v) {
            repay(bankCode);
        }
    }
}
