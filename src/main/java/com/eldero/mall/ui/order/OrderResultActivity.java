package com.eldero.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.order.OrderResultDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.ui.base.TitleBar;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;
import com.solrabex.lvb.model.GroupLiveInfo;

import java.util.HashMap;

/**
 * 订单结果：提交（或收银台重新支付）的结果，随后按所选支付方式拉起支付，并显示支付结果。
 * Extras (Navigator.openOrderResult): result = the raw OrderResultDto reply, bank_cd = pay type,
 * order_id / error_code = the order ids and the answer of a WeChat payment (WXPayEntryActivity).
 */
public class OrderResultActivity extends BaseActivity {

    ImageView payResultIcon;
    TextView payResultContent;
    TextView payResultTips;
    TextView bottomLeftBtn;
    TextView bottomRightBtn;
    TextView safeTips;

    /** The title bar of this screen (it takes titles by setTitle). */
    TitleBar actionBar;

    Handler handler;

    /** Pay type of the order: 46 Alipay, 38 WeChat, 48 UnionPay, 108 CMB, CD1 on delivery. */
    String payChannel = "";
    /** The order ids (decoded, comma separated) and the order type of the reply. */
    String orderIds = "";
    String orderType = "";
    /** The same pair as the result buttons pass it on: the order type and the ids. */
    String resultOrderType = "";
    String resultOrderIds = "";
    /** When the order was placed (buildTime). */
    String payTime;

    /** Group buy of the order ("10" opened, "20" joined), from the pay result. */
    String groupId = "";
    String groupType = "";
    GroupLiveInfo groupLiveInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result texts set the title, so the screen uses a TitleBar in place of the plain bar.
        TitleBar titleBar = new TitleBar(this);
        // The new bar takes the old bar's id and also replaces super.actionBar, so code looking up
        // or using the base bar gets this one.
        titleBar.setId(super.actionBar.getId());
        titleBar.setActionView(R.drawable.back_icon);
        titleBar.setMenuClickListener(this);
        rootLayout.removeView(super.actionBar);
        rootLayout.addView(titleBar);
        super.actionBar = titleBar;
        actionBar = titleBar;
        actionBar.setTitle(getString(R.string.order_result));

        setContentView(R.layout.order_result_layout);
        ButterKnife.bind(this);

        // Created before handleIntent, which posts to it right away.
        handler = new Handler(new OrderResultHandler(this)) {
            // Handler runs this override only for messages the OrderResultHandler callback does
            // not consume (it returns false).
            @Override
            public void handleMessage(Message msg) {
                // After the handler drew a paid group order, the invite button is loaded.
                if (msg.what == 3 && !StringUtils2.isEmpty(groupId)) {
                    loadShareInfo();
                }
            }
        };
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls see this intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String bankCd = intent.getStringExtra("bank_cd");
        // A later intent without bank_cd keeps the earlier channel.
        if (bankCd != null) {
            payChannel = bankCd;
        }
        String result = intent.getStringExtra("result");
        if (result != null) {
            OrderResultDto dto = JsonParser.parseObject(result, OrderResultDto.class);
            // An unparsable reply sends message 2 with no text, and a nonzero rtnCode sends 2 with
            // the server's message. Success sends 1 with the dto.
            if (dto == null) {
                handler.sendEmptyMessage(2);
            } else if (dto.getRtnCode() != 0) {
                handler.obtainMessage(2, dto.getRtnMsg()).sendToTarget();
            } else {
                payTime = dto.getBuildTime();
                resultOrderType = dto.getOrderType();
                // The ids arrive Base64-encoded.
                resultOrderIds = StringUtils.decodeBase64(dto.getOrderIds());
                showPayTime(payTime);
                handler.obtainMessage(1, dto).sendToTarget();
            }
        } else if (intent.getStringExtra("order_id") != null) {
            // The answer of WeChat, brought back by WXPayEntryActivity.
            orderIds = intent.getStringExtra("order_id");
            // Here the ids are used as passed, not decoded.
            resultOrderIds = orderIds;
            String errCode = intent.getStringExtra("error_code");
            // WeChat errCode 0 means paid and -2 means cancelled. Cancel and failure still ask the
            // server, with message 4.
            if ("0".equals(errCode)) {
                checkPayResult("38", 3);
            } else if ("-2".equals(errCode)) {
                showToastResId(R.string.pay_cancelled);
                checkPayResult("38", 4);
            } else {
                showToastResId(R.string.pay_failed_tips);
                checkPayResult("38", 4);
            }
        }
    }

    /**
     * The answer of the Alipay SDK (resultStatus): 9000 paid, 8000 still being confirmed, 6001
     * cancelled, anything else failed.
     */
    public void onAlipayResult(String resultStatus) {
        if ("9000".equals(resultStatus)) {
            checkPayResult("46", 3);
        } else if ("8000".equals(resultStatus)) {
            showToastResId(R.string.pay_confirming);
        } else if ("6001".equals(resultStatus)) {
            showToastResId(R.string.pay_cancelled);
            checkPayResult("46", 4);
        } else {
            showToastResId(R.string.pay_failed_tips);
            checkPayResult("46", 4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 108) {
            // The CMB page has closed: whether it was paid is the server's answer.
            checkPayResult("108", 3);
            return;
        }
        // The UnionPay plugin answers pay_result success, fail or cancel.
        if (data == null || data.getExtras() == null) {
            return;
        }
        String payResult = data.getExtras().getString("pay_result");
        if ("success".equalsIgnoreCase(payResult)) {
            checkPayResult("48", 3);
        } else if ("fail".equalsIgnoreCase(payResult)) {
            showToastResId(R.string.pay_failed_tips);
            checkPayResult("48", 4);
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            showToastResId(R.string.pay_cancelled);
            checkPayResult("48", 4);
        }
    }

    /**
     * Asks the server for the payment state of the orders (and their group buy); the listener
     * then shows message successWhat (for CMB: the server's answer).
     */
    void checkPayResult(String payType, int successWhat) {
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("orderIds", orderIds);
        cacheManager.request("/order/payResult.do", params,
                new OrderResultEmptyCallback(this),
                new OrderPayResultListener(this, payType, successWhat),
                new OrderResultEmptyErrorListener(this));
    }

    /** The share texts of the paid group buy, for the invite button. */
    private void loadShareInfo() {
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("groupId", groupId);
        cacheManager.request("/group/share.do", params,
                new OrderResultCompleteCallback(this),
                new ShareInviteResponseListener(this),
                new OrderResultErrorListener(this));
    }

    void shareInvite() {
        // Nothing happens until the share info has loaded.
        if (groupLiveInfo != null) {
            Navigator.openShare(this, groupLiveInfo.shareTitle, groupLiveInfo.shareContent,
                    groupLiveInfo.shareUrl, groupLiveInfo.sharePic);
        }
    }

    void showPayTime(String time) {
        TextView payTimeView = (TextView) findViewById(R.id.pay_time);
        // An empty build time hides the line.
        if (StringUtils2.isEmpty(time)) {
            payTimeView.setVisibility(View.GONE);
        } else {
            payTimeView.setVisibility(View.VISIBLE);
            payTimeView.setText(getString(R.string.order_build_time, time));
        }
    }
}
