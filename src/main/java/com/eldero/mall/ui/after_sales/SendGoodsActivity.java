/*
 * Collects the shipping details for sending returned goods back. loadInfo fetches
 * /refund/sendInfo.do. handleResult keeps the reply in info and takes the express companies from
 * it. It shows the return address, and it shows the freight field and the four bank account fields
 * only when the reply's flags are 1. selectExpressCompany opens CancelOrderActivity's reason wheel
 * with the companies. submit posts to /refund/send.do, using the same flags from info to decide
 * which optional fields go into the request. submit does nothing until a successful sendInfo reply
 * has been handled.
 */
package com.eldero.mall.ui.after_sales;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.after_sales.Reason;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 寄回退货的商品（/refund/sendInfo.do 取退货地址与快递公司，/refund/send.do 提交）：快递公司在滚轮上选，
 * 填运单号；商家承担运费时可填运费，货到付款的订单须填退款的银行账户。extra：rtn_id。成功时结果为 RESULT_OK。
 */
public class SendGoodsActivity extends BaseActivity {

    TextView refundAddress;
    TextView refundTel;
    TextView reciverName;
    TextView expressCompanySelector;
    EditText waybillNumInput;
    EditText freightInput;
    LinearLayout freightInputLayout;
    EditText accountNameInput;
    LinearLayout accountNameInputLayout;
    EditText accountNumInput;
    LinearLayout accountNumInputLayout;
    EditText bankNameInput;
    LinearLayout bankNameInputLayout;
    EditText bankBranchNameInput;
    LinearLayout bankBranchNameInputLayout;
    EditText remarkInput;
    ScrollView contentLayout;
    TextView submitBtn;

    String rtnId;
    /**
     * Null until a successful sendInfo reply; submit checks it before building the request.
     */
    SendInfoDto info;
    List<Reason> expressCompanies;
    /**
     * Wheel position during a selection.
     */
    int selectedIndex;
    /**
     * Null while no company is picked; submit then sends an empty expressCd.
     */
    Reason selectedExpressCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_goods_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.send_goods_back));
        rtnId = getIntent().getStringExtra("rtn_id");
        expressCompanySelector.setOnClickListener(new SendGoodsClickListener(this));
        submitBtn.setOnClickListener(new SendGoodsSubmitListener(this));
        loadInfo();
    }

    void loadInfo() {
        hideLoadingFailure();
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("rtnId", rtnId);
        cacheManager.request("/refund/sendInfo.do", params, new SendGoodsRetryCallback(this),
                new SendGoodsResponseCallback(this), new SendGoodsErrorCallback(this));
    }

    @Override
    public void onRetryClick() {
        loadInfo();
    }

    void showLoadError() {
        contentLayout.setVisibility(View.GONE);
        showLoadingFailure();
    }

    /** 退货地址、快递公司，要填的运费与账户 */
    void handleResult(String result) {
        SendInfoDto dto = JsonParser.parse(result, SendInfoDto.class);
        if (dto == null) {
            showLoadError();
            return;
        }
        if (dto.getRtnCode() != 0) {
            // A non-zero rtnCode only shows the message and leaves info untouched, so on a first
            // load submit stays a no-op.
            showMessage(dto.getRtnMsg());
            return;
        }
        info = dto;
        // Read straight from the reply; a null or empty list makes selectExpressCompany return
        // without opening the wheel.
        expressCompanies = dto.expressList;
        contentLayout.setVisibility(View.VISIBLE);
        reciverName.setText(getString(R.string.send_goods_reciver, dto.recivNm));
        refundTel.setText(getString(R.string.send_goods_tel, dto.rtnTel));
        refundAddress.setText(getString(R.string.send_goods_address, dto.rtnAddress));
        freightInputLayout.setVisibility(dto.isNeedFreight == 1 ? View.VISIBLE : View.GONE);
        // One visibility value drives all four account rows, so they are always shown or hidden
        // together.
        int account = dto.isNeedAccount == 1 ? View.VISIBLE : View.GONE;
        accountNameInputLayout.setVisibility(account);
        accountNumInputLayout.setVisibility(account);
        bankNameInputLayout.setVisibility(account);
        bankBranchNameInputLayout.setVisibility(account);
    }

    void selectExpressCompany() {
        if (expressCompanies == null || expressCompanies.isEmpty()) {
            return;
        }
        // Reset before the wheel opens, so an index left from an earlier opening is not carried
        // over.
        selectedIndex = 0;
        CancelOrderActivity.showReasonWheel(this, expressCompanies, new ReasonWheelListener(this),
                new ExpressCompanyDialogListener(this));
    }

    void submit() {
        if (info == null) {
            return;
        }
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("rtnId", rtnId);
        // Without a choice the key is still sent, with an empty value.
        params.put("expressCd", selectedExpressCompany == null ? "" : selectedExpressCompany.getRsnVal());
        params.put("waybillNo", waybillNumInput.getText().toString().trim());
        // Uses the flags from the loaded reply, so hidden fields are left out of the request
        // instead of sent empty. Freight is sent as trimmed text, not as a number.
        if (info.isNeedFreight == 1) {
            params.put("freight", freightInput.getText().toString().trim());
        }
        if (info.isNeedAccount == 1) {
            params.put("accountNm", accountNameInput.getText().toString().trim());
            params.put("accountNo", accountNumInput.getText().toString().trim());
            params.put("bankNm", bankNameInput.getText().toString().trim());
            params.put("bankBranchNm", bankBranchNameInput.getText().toString().trim());
        }
        // Always sent, even when empty.
        params.put("remark", remarkInput.getText().toString().trim());
        cacheManager.request("/refund/send.do", params, new SendGoodsRefreshCallback(this),
                new SendGoodsResultCallback(this), new SendGoodsFailureCallback(this));
    }

    /**
     * Takes a string resource id; showMessage below takes ready text.
     */
    void showToast(int resId) {
        showToastResId(resId);
    }

    void showMessage(String message) {
        showToast(message);
    }

    /**
     * Reply of /refund/sendInfo.do, which JsonParser fills into these package-private fields.
     * isNeedFreight and isNeedAccount count as on only when they equal 1.
     */
    static class SendInfoDto extends Dto {
        private static final long serialVersionUID = 1L;
        List<Reason> expressList;
        String rtnAddress;
        String rtnTel;
        String recivNm;
        int isNeedFreight;
        int isNeedAccount;
    }
}
