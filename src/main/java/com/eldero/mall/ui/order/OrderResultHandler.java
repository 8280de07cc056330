/*
 * Drives the order result screen from handler messages. Message 1 records the submitted order and
 * either shows a submitted state or starts payment through the chosen channel; 2 shows a submit
 * failure, 3 a payment success and 4 a payment failure. Each case rewrites the activity's title,
 * icon, texts and bottom buttons, and attaches listeners that navigate onward. Those listeners
 * read orderIds and orderType from the activity, so message 1 must be handled before any of them
 * is clicked.
 */
package com.eldero.mall.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.alipay.AlipayHelper;
import com.eldero.mall.bean.order.OrderResultDto;
import com.eldero.mall.payment.UnionPayHelper;
import com.eldero.mall.wechat.WechatPayHelper;
import com.eldero.mall.ui.web.CmbPayActivity;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.wxapi.WXPayEntryActivity;

class OrderResultHandler implements Handler.Callback {
    /**
     * This is the screen that every case updates; the listeners created here reach it through this
     * handler.
     */
    final OrderResultActivity activity;

    OrderResultHandler(OrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A what value that matches no case falls through to the final return false without
        // touching the screen.
        switch (msg.what) {
            // order submitted
            case 1:
                if (msg.obj != null) {
                    // For message 1, msg.obj must be an OrderResultDto. A null obj skips the whole
                    // case and leaves the screen unchanged.
                    OrderResultDto orderResultDto = (OrderResultDto) msg.obj;
                    // The ids arrive Base64-encoded and are stored decoded, so the check listeners
                    // can test them for commas. For example, two orders decode to a form like
                    // "A1,B2".
                    activity.orderIds = StringUtils.decodeBase64(orderResultDto.getOrderIds());
                    activity.orderType = orderResultDto.getOrderType();

                    // payChannel must be non-null here. Channel "CD1" shows the submitted state
                    // without starting any payment, and returns early to skip the payment switch
                    // below.
                    if (activity.payChannel.equals("CD1")) {
                        activity.actionBar.setTitle(activity.getString(R.string.submit_success));
                        activity.payResultIcon.setImageResource(R.drawable.group_pay_success_icon);
                        activity.payResultContent.setText(R.string
                                .order_submit_success_content);
                        activity.payResultTips.setText(R.string.delivery_notice);
                        // The tip text goes through StringUtils2.highlight with red and the range
                        // 0 to 5, the same call used in the payment success and failure cases.
                        activity.safeTips.setText(StringUtils2.highlight(new
                                        SpannableStringBuilder(activity
                                        .getString(R.string.order_success_tips)), Color.RED,
                                0, 5));
                        activity.bottomLeftBtn.setVisibility(View.GONE);
                        activity.bottomRightBtn.setVisibility(View.VISIBLE);
                        activity.bottomRightBtn.setText(R.string.check_order);
                        activity.bottomRightBtn.setOnClickListener(new OrderResultCheckClickListener(this));
                        return false;
                    }
                    // A payable amount of 0 leaves nothing to charge, so the same submitted state
                    // is shown and no channel is called. This branch differs from "CD1" only in
                    // using OrderResultCheckListener.
                    if (orderResultDto.getPayAmt() == 0) {
                        activity.actionBar.setTitle(activity.getString(R.string.submit_success));
                        activity.payResultIcon.setImageResource(R.drawable.group_pay_success_icon);
                        activity.payResultContent.setText(R.string
                                .order_submit_success_content);
                        activity.payResultTips.setText(R.string.delivery_notice);
                        activity.safeTips.setText(StringUtils2.highlight(new
                                        SpannableStringBuilder(activity
                                        .getString(R.string.order_success_tips)), Color.RED,
                                0, 5));
                        activity.bottomLeftBtn.setVisibility(View.GONE);
                        activity.bottomRightBtn.setVisibility(View.VISIBLE);
                        activity.bottomRightBtn.setText(R.string.check_order);
                        activity.bottomRightBtn.setOnClickListener(new OrderResultCheckListener(this));

                        return false;
                    }
                    // Any other channel with a nonzero amount is dispatched by its code. A code
                    // that matches no case leaves the views unchanged, though orderIds and
                    // orderType are already stored.
                    switch (activity.payChannel) {
                        case "46":
                            // Channel "46" pays through AlipayHelper only when the DTO carries
                            // non-empty Alipay info; an empty value skips payment without any
                            // message.
                            if (!StringUtils2.isEmpty(orderResultDto.getAliPayInfo())) {
                                AlipayHelper alipayHelper = new AlipayHelper(activity);
                                alipayHelper.attach(activity);
                                alipayHelper.pay(orderResultDto.getAliPayInfo());
                            }
                            break;
                        case "38":
                            // The decoded ids are placed in the static WXPayEntryActivity.orderIds
                            // before the payment request is made, even if the app check below then
                            // fails.
                            WXPayEntryActivity.orderIds = StringUtils.decodeBase64(orderResultDto
                                    .getOrderIds());
                            WechatPayHelper helper = new WechatPayHelper(activity);
                            // If the WeChat app is not installed, no payment is attempted and a
                            // toast is shown instead.
                            if (helper.api.isWXAppInstalled()) {
                                helper.pay(orderResultDto.getWxInfo());
                            } else {
                                activity.showToast("请检查是否安装微信");
                            }
                            break;
                        case "48":
                            // UnionPayHelper is started only with a non-empty trade number from
                            // getTrandeNo.
                            if (!StringUtils2.isEmpty(orderResultDto.getTrandeNo())) {
                                UnionPayHelper.startPay(activity, orderResultDto.getTrandeNo());
                            }
                            break;
                        case "108":
                            // Channel "108" opens CmbPayActivity with the returnUrl, payUrl and
                            // requestData entries of getCmbPayInfo(). It uses 108 as the request
                            // code, so the outcome arrives in the activity's onActivityResult.
                            if (orderResultDto.getCmbPayInfo() != null) {
                                Intent intent = new Intent(activity, CmbPayActivity.class);
                                intent.putExtra("returnUrl", orderResultDto
                                        .getCmbPayInfo().get("returnUrl"));
                                intent.putExtra("payUrl", orderResultDto.getCmbPayInfo()
                                        .get("payUrl"));
                                intent.putExtra("requestData", orderResultDto
                                        .getCmbPayInfo()
                                        .get("requestData"));
                                activity.startActivityForResult(intent, 108);
                            }
                            break;
                    }
                }
                break;
            // order submit failed
            case 2:
                activity.actionBar.setTitle(activity.getString(R.string.submit_fail));
                activity.payResultIcon.setImageResource(R.drawable.group_pay_failure_icon);
                // With no message object a default failure text is shown; otherwise the object's
                // toString is shown as the reason.
                if (msg.obj == null) {
                    activity.payResultTips.setText(R.string.order_submit_failed);
                } else {
                    activity.payResultTips.setText(msg.obj.toString());
                }
                // The content line and both buttons are hidden, so a failed submit offers no
                // onward action on this screen.
                activity.payResultContent.setVisibility(View.GONE);
                activity.bottomRightBtn.setVisibility(View.GONE);
                activity.bottomLeftBtn.setVisibility(View.GONE);
                break;

            // payment succeeded
            case 3:
                activity.actionBar.setTitle(activity.getString(R.string.pay_success));
                activity.payResultIcon.setImageResource(R.drawable.group_pay_success_icon);
                // The tips are made visible again because the payment-failure case hides them for
                // non-group orders.
                activity.payResultTips.setVisibility(View.VISIBLE);
                activity.showPayTime(activity.payTime);
                // groupType must be non-null. "10" and "20" select the two group texts and their
                // left-button listeners; anything else gets the ordinary success layout. In the
                // group branches the right button keeps whatever visibility it already had.
                if (activity.groupType.equals("10")) {
                    activity.payResultContent.setText(R.string
                            .group_pay_success_result_content_for_open);
                    activity.payResultTips.setText(R.string.group_pay_success_tips);
                    activity.bottomLeftBtn.setVisibility(View.VISIBLE);
                    activity.bottomLeftBtn.setText(R.string.check_group_order);
                    activity.bottomLeftBtn.setOnClickListener(new GroupOrderListClickListener(this));
                } else if (activity.groupType.equals("20")) {
                    activity.payResultContent.setText(R.string
                            .group_pay_success_result_content_for_join);
                    activity.payResultTips.setText(R.string.group_pay_success_tips);
                    activity.bottomLeftBtn.setVisibility(View.VISIBLE);
                    activity.bottomLeftBtn.setText(R.string.check_group_order);
                    activity.bottomLeftBtn.setOnClickListener(new GroupJoinOrderListClickListener(this));
                } else {
                    // For ordinary orders the left button is hidden, and only the right one is
                    // shown, wired to CheckOrderClickListener.
                    activity.payResultContent.setText(R.string.order_pay_success_content);
                    activity.payResultTips.setText(R.string.delivery_notice);
                    activity.bottomLeftBtn.setVisibility(View.GONE);
                    activity.bottomRightBtn.setVisibility(View.VISIBLE);
                    activity.bottomRightBtn.setText(R.string.check_order);
                    activity.bottomRightBtn.setOnClickListener(new CheckOrderClickListener(this));
                }
                activity.safeTips.setText(StringUtils2.highlight(new SpannableStringBuilder
                        (activity
                                .getString(R.string.order_success_tips)), Color.RED, 0, 5));
                break;

            // payment failed
            case 4:
                activity.actionBar.setTitle(activity.getString(R.string.pay_fail));
                activity.payResultIcon.setImageResource(R.drawable.group_pay_failure_icon);
                activity.payResultContent.setText(R.string.group_pay_failed);
                // Only the tips line depends on groupType here; a non-group order hides it.
                if (activity.groupType.equals("10")) {
                    activity.payResultTips.setText(R.string.group_pay_failed_tips_for_open);
                } else if (activity.groupType.equals("20")) {
                    activity.payResultTips.setText(R.string.group_pay_failed_tips_for_join);
                } else {
                    activity.payResultTips.setVisibility(View.GONE);
                }
                activity.safeTips.setText(StringUtils2.highlight(new SpannableStringBuilder
                        (activity.getString(R.string.order_tips)), Color.RED, 0, 5));
                // Both buttons are shown. The left one goes to CheckUnpaidOrderClickListener, and
                // the right one, labelled checkstand, goes to CheckStandClickListener; each is
                // given this handler.
                activity.bottomLeftBtn.setVisibility(View.VISIBLE);
                activity.bottomLeftBtn.setText(R.string.check_order);
                activity.bottomLeftBtn.setOnClickListener(new CheckUnpaidOrderClickListener(this));
                activity.bottomRightBtn.setVisibility(View.VISIBLE);
                activity.bottomRightBtn.setText(R.string.checkstand);
                activity.bottomRightBtn.setOnClickListener(new CheckStandClickListener(this));
                break;
        }
        // Returning false tells the Handler that the message is not fully handled, so the
        // Handler's own handleMessage still runs after this callback. The early returns in case 1
        // behave the same way.
        return false;
    }
}
