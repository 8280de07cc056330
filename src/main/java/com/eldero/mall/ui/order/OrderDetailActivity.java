/*
 * Loads one order from /order/detail.do and fills the screen from it: status, id, receiver,
 * consignee, goods, payment type, invoice, remark, price breakdown and the bottom buttons.
 * handleIntent reads the extras and calls loadDetail. The reply reaches handleResponse, which
 * stores the Order in the order field; fillGoods, fillInvoice and fillButtons read that field, so
 * they run only after it is set. The detail reloads on retry, when a child screen returns
 * RESULT_OK, and on resume when payPending or commentPending is set. The last two, like
 * confirmReceive, also set RESULT_OK for the caller.
 */
package com.eldero.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.address.RecivInfo;
import com.eldero.mall.bean.order.ButtonInfo;
import com.eldero.mall.bean.order.Order;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.AutoScrollTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情（/order/detail.do）。extras：order_type 与 order_id（Base64，同下单结果与订单列表）。
 * 底部两个按钮按订单的 ButtonInfo：待付款为取消订单、去支付，已发货为查看物流、确认收货，已收货为
 * 查看物流、评价（或查看评价）。返回时结果为 RESULT_OK，列表据此刷新。
 */
public class OrderDetailActivity extends BaseActivity {

    ScrollView contentLayout;
    TextView orderStatus;
    TextView orderId;
    TextView orderTime;
    TextView realPayment;
    TextView voucherPrice;
    TextView shoppingCashPrice;
    TextView advanceCashPrice;
    TextView pointCardPrice;
    TextView goodsPriceContent;
    TextView freightPriceContent;
    TextView taxes;
    TextView taxesPriceContent;
    TextView cashBackPrice;
    TextView cashBackPriceContent;
    TextView voucherPriceContent;
    TextView shoppingCashPriceContent;
    TextView advanceCashPriceContent;
    TextView pointCardPriceContent;
    TextView shopName;
    LinearLayout goodsContainer;
    TextView customerName;
    TextView customerPhone;
    TextView customerAddress;
    RelativeLayout consigneeLayout;
    TextView consigneeName;
    TextView consigneeIDCard;
    TextView payType;
    LinearLayout invoiceLayout;
    TextView invoiceType;
    TextView invoiceHeader;
    TextView invoiceDetail;
    TextView noNeedInvoice;
    LinearLayout remarkLayout;
    TextView remark;
    FrameLayout customServiceBtn;
    LinearLayout bottomLayout;
    TextView bottomLeftBtn;
    TextView bottomRightBtn;
    TextView warmTips;
    View dividingLine;
    LinearLayout orderTotalMoney;
    LinearLayout orderTipsLayout;
    ImageView orderTipsClose;
    AutoScrollTextView orderTipsContent;

    /** 订单类型（extra order_type），打开评价、收银台时传递 */
    String orderNo;
    /** 订单号（Base64，extra order_id） */
    String orderCode;
    Order order;
    /** 去评价的商品 */
    List<OrderGoods> selectedGoods = new ArrayList<OrderGoods>();
    /**
     * These flags are checked and cleared in onResume, so the detail reloads once after returning.
     */
    boolean commentPending;
    boolean payPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.order_detail));
        orderTipsClose.setOnClickListener(new OrderTipsCloseListener(this));
        customServiceBtn.setOnClickListener(new OrderDetailShareListener(this));

        params = new HashMap<String, Object>();
        params.put("reqType", 15);
        cacheManager.request("/system/tips", params, new NoOpVoidCallback(this), new OrderTipsCallback(this),
                new NoOpErrorCallback(this));

        handleIntent(getIntent());
    }

    /** 读出订单类型与订单号并加载详情 */
    void handleIntent(Intent intent) {
        // order_type goes into orderNo and order_id into orderCode, which stays Base64-encoded
        // until loadDetail decodes it for the request.
        orderNo = intent.getStringExtra("order_type");
        orderCode = intent.getStringExtra("order_id");
        loadDetail();
    }

    void loadDetail() {
        // Any earlier failure view is cleared before the request. handleResponse shows it again if
        // the reply cannot be parsed, and onRetryClick calls back here.
        hideLoadingFailure();
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("orderId", StringUtils.decodeBase64(orderCode));
        cacheManager.request("/order/detail.do", params, new OrderDetailReloadCallback(this),
                new OrderDetailStatusCallback(this), new OrderDetailLoadErrorCallback(this));
    }

    @Override
    public void onRetryClick() {
        loadDetail();
    }

    /** 详情的结果 */
    void handleResponse(String response) {
        OrderDetailDto dto = JsonParser.parse(response, OrderDetailDto.class);
        // An unparsable reply shows the loading-failure view, from which a retry calls loadDetail
        // again.
        if (dto == null) {
            showLoadingFailure();
            return;
        }
        // A parsed reply with a non-zero rtnCode or no order only toasts rtnMsg; order and the
        // content view keep whatever an earlier load left.
        if (dto.getRtnCode() != 0 || dto.order == null) {
            showToast(dto.getRtnMsg());
            return;
        }
        order = dto.order;
        contentLayout.setVisibility(View.VISIBLE);
        orderStatus.setText(order.getOrderStatusNm());
        // The order id in the reply is Base64 as well and is decoded for display.
        orderId.setText(getString(R.string.order_detail_id) + StringUtils.decodeBase64(order.getOrderId()));
        orderTime.setText(getString(R.string.order_detail_time) + order.getOrderTime());

        RecivInfo reciv = order.getRecivInfo();
        // Without receiver info, the three customer fields keep their layout text.
        if (reciv != null) {
            customerName.setText(getString(R.string.order_detail_receiver) + reciv.getRecivNm());
            customerPhone.setText(StringUtils.decodeBase64(reciv.getPhone()));
            customerAddress.setText(getString(R.string.order_detail_address) + reciv.getProvince() + reciv.getCity()
                    + reciv.getDistrict() + reciv.getStreet() + reciv.getAddress());
        }
        // The consignee block needs both a non-empty citiNo and receiver info; a citiNo with no
        // RecivInfo hides it.
        if (!StringUtils2.isEmpty(order.getCitiNo()) && reciv != null) {
            consigneeLayout.setVisibility(View.VISIBLE);
            consigneeName.setText(getString(R.string.order_detail_consignee) + reciv.getRecivNm());
            consigneeIDCard.setText(getString(R.string.order_detail_id_card) + order.getCitiNo());
        } else {
            consigneeLayout.setVisibility(View.GONE);
        }

        shopName.setText(order.getShopNm());
        fillGoods();
        payType.setText(order.getPayTypeNm());
        fillInvoice();
        if (StringUtils2.isEmpty(order.getRemark())) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
            remark.setText(order.getRemark());
        }

        // The goods total is shown net of promotion: goodsAmt 100 and promAmt 15 show 85,
        // formatted.
        goodsPriceContent.setText(CommonUtils.formatCurrency(order.getGoodsAmt() - order.getPromAmt()));
        // Postage is always shown, even at 0, unlike the lines handled by amount.
        freightPriceContent.setText(getString(R.string.order_detail_plus, CommonUtils.formatCurrency(order.getPostage())));
        // Tax and rtnAccm use the plus format; the coupon, accm, crdt and pcard amounts use the
        // minus format.
        amount(taxes, taxesPriceContent, order.getTaxAmt(), R.string.order_detail_plus);
        amount(voucherPrice, voucherPriceContent, order.getCpAmt(), R.string.order_detail_minus);
        amount(shoppingCashPrice, shoppingCashPriceContent, order.getAccmAmt(), R.string.order_detail_minus);
        amount(advanceCashPrice, advanceCashPriceContent, order.getCrdtAmt(), R.string.order_detail_minus);
        amount(pointCardPrice, pointCardPriceContent, order.getPcardAmt(), R.string.order_detail_minus);
        amount(cashBackPrice, cashBackPriceContent, order.getRtnAccm(), R.string.order_detail_plus);
        realPayment.setText(CommonUtils.formatCurrency(order.getPayAmt()));

        fillButtons();
    }

    /** 金额为 0 的项不显示 */
    private void amount(TextView label, TextView content, double value, int format) {
        // Only a positive value shows both the label and the amount; 0 or a negative value hides
        // both, though the text is still set. For example, cpAmt 5 shows and cpAmt 0 hides.
        int visibility = value > 0 ? View.VISIBLE : View.GONE;
        label.setVisibility(visibility);
        content.setVisibility(visibility);
        content.setText(getString(format, CommonUtils.formatCurrency(value)));
    }

    /** 每件商品一行，点击打开商品详情（tag 为 skuId） */
    private void fillGoods() {
        // Old rows are removed first so a reload does not add the goods twice; a null goods list
        // leaves the container empty.
        goodsContainer.removeAllViews();
        if (order.getGoodsList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (OrderGoods goods : order.getGoodsList()) {
            // The row is inflated against goodsContainer with attachToRoot false, so its layout
            // params come from the container; it is added by hand below.
            View row = inflater.inflate(R.layout.order_detail_goods_item, goodsContainer, false);
            fillGoodsItem(this, row, goods);
            // Goods of type 21 have the name set again with a prefix icon through
            // CommonUtils.setPrefixIconText, over the plain name that fillGoodsItem wrote.
            if (goods.getGoodsType() == 21) {
                CommonUtils.setPrefixIconText(this, goods.getGoodsNm(), (TextView) row.findViewById(R.id.order_goods_name),
                        R.drawable.brand_gloabl_icon);
            }
            row.setTag(goods.getSkuId());
            row.setOnClickListener(new OrderNumberCopyListener(this));
            goodsContainer.addView(row);
        }
    }

    /** order_detail_goods_item 的一行：图片、赠品标记、名称、属性、价格、数量（物流与电子发票也用） */
    static void fillGoodsItem(BaseActivity activity, View row, OrderGoods goods) {
        // Only appConfig is read from the activity, to load the image. The row must come from
        // order_detail_goods_item so that all six view ids resolve.
        activity.appConfig.displayImage(goods.getImgUrl(), (ImageView) row.findViewById(R.id.order_goods_img));
        row.findViewById(R.id.order_goods_gift).setVisibility(goods.getIsGift() == 1 ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(R.id.order_goods_name)).setText(goods.getGoodsNm());
        CommonUtils.setTextOrHide((TextView) row.findViewById(R.id.order_goods_attr), goods.getAttrVals());
        ((TextView) row.findViewById(R.id.order_goods_price)).setText(CommonUtils.formatCurrency(goods.getSalePrc()));
        ((TextView) row.findViewById(R.id.order_goods_num)).setText("x" + goods.getQty());
    }

    /** 发票：不开发票，或类型、抬头、内容；电子发票开具后可点开发票列表 */
    private void fillInvoice() {
        String billType = order.getBillType();
        // An empty billType or 00 means no invoice, and only the no-invoice label shows.
        if (StringUtils2.isEmpty(billType) || billType.equals("00")) {
            noNeedInvoice.setVisibility(View.VISIBLE);
            invoiceLayout.setVisibility(View.GONE);
            return;
        }
        noNeedInvoice.setVisibility(View.GONE);
        invoiceLayout.setVisibility(View.VISIBLE);
        // Codes 30 and 20 get their own type labels; any other non-empty code, such as 10, shows
        // the normal invoice type.
        if (billType.equals("30")) {
            invoiceType.setText(R.string.electronic_invoice_type);
        } else if (billType.equals("20")) {
            invoiceType.setText(R.string.vat_invoice_type);
        } else {
            invoiceType.setText(R.string.normal_invoice_type);
        }
        invoiceHeader.setText(order.getBillTitle());
        invoiceDetail.setText(order.getBillContent());
        // The invoice row is clickable only for type 30 with isHasInvoice 1, and then a hint is
        // appended to the content. Otherwise the listener is cleared, so a reload does not keep
        // one set for an earlier order state.
        if (billType.equals("30") && order.getIsHasInvoice() == 1) {
            invoiceDetail.setText(order.getBillContent() + "  " + getString(R.string.order_detail_look_invoice));
            invoiceLayout.setOnClickListener(new OrderDetailDeleteListener(this, order));
        } else {
            invoiceLayout.setOnClickListener(null);
        }
    }

    /** 底部的两个按钮 */
    private void fillButtons() {
        // A missing ButtonInfo is replaced by a new one, so the flag checks below need no null
        // tests.
        ButtonInfo buttons = order.getButtonInfo() == null ? new ButtonInfo() : order.getButtonInfo();
        boolean self = OrderListActivity.isSelfOrder(order.getOrderType());
        // Self-run and mall orders get different listeners for the logistics button, chosen by
        // OrderListActivity.isSelfOrder.
        View.OnClickListener logistics = self ? new OrderDetailSellerListener(this, order, order.getGoodsList())
                : new OrderDetailCancelClickListener(this, order);
        // Both buttons are hidden first, so a reload after a state change does not keep a button
        // from the previous state.
        bottomLeftBtn.setVisibility(View.GONE);
        bottomRightBtn.setVisibility(View.GONE);
        // The flags are tried in a fixed order and only the first matching branch runs. The order
        // is: pay (with cancel on the left if allowed), then confirm receipt with logistics, then
        // cancel alone on the right, and otherwise comment or look-comment plus logistics. For
        // example, isCanPay 1 and isCanCancel 1 give cancel on the left and pay on the right.
        if (buttons.getIsCanPay() == 1) {
            setButton(bottomRightBtn, R.string.order_pay, new OrderDetailRemindListener(this, order));
            if (buttons.getIsCanCancel() == 1) {
                setButton(bottomLeftBtn, R.string.order_cancel, new OrderDetailReturnClickListener(this, order));
            }
        } else if (buttons.getIsCanConfirm() == 1) {
            setButton(bottomRightBtn, R.string.order_confirm_receipt, new OrderDetailReceiveConfirmListener(this, order));
            setButton(bottomLeftBtn, R.string.order_look_logistics, logistics);
        } else if (buttons.getIsCanCancel() == 1) {
            setButton(bottomRightBtn, R.string.order_cancel, new OrderDetailReturnClickListener(this, order));
        } else {
            // isCanComm wins over isCanLookComm when both are 1.
            if (buttons.getIsCanComm() == 1) {
                setButton(bottomRightBtn, R.string.order_comment, new OrderDetailCommentClickListener(this, order));
            } else if (buttons.getIsCanLookComm() == 1) {
                setButton(bottomRightBtn, R.string.order_look_comment, new OrderDetailDeliveryClickListener(this, order));
            }
            if (buttons.getIsCanLookDlv() == 1) {
                setButton(bottomLeftBtn, R.string.order_look_logistics, logistics);
            }
        }
        // The bar is hidden when neither button was shown, for example when every flag is 0.
        boolean any = bottomLeftBtn.getVisibility() == View.VISIBLE || bottomRightBtn.getVisibility() == View.VISIBLE;
        bottomLayout.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    private static void setButton(TextView button, int text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }

    /** 确认收货（/order/complete.do），成功后询问是否去评价 */
    void confirmReceive(String orderId, String addUser, String shopNm, List<OrderGoods> goodsList) {
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        // The order id passed in is Base64 and is decoded for the request, as in loadDetail.
        params.put("orderId", StringUtils.decodeBase64(orderId));
        cacheManager.request("/order/complete.do", params, new OrderDetailRefreshCallback(this),
                new OrderCompleteCallback(this, goodsList, orderId, addUser, shopNm), new OrderDetailErrorCallback(this));
        // RESULT_OK is set as soon as the request is sent, not when it succeeds, so the caller
        // refreshes either way.
        setResult(RESULT_OK);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从收银台或评价回来时订单状态可能已变
        if (payPending || commentPending) {
            payPending = false;
            commentPending = false;
            setResult(RESULT_OK);
            loadDetail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen returning RESULT_OK, whatever the request code, is passed on to the
        // caller and triggers a reload.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            loadDetail();
        }
    }

    /** 详情的回复：{rtnCode, rtnMsg, order} */
    static class OrderDetailDto extends Dto {
        private static final long serialVersionUID = 1L;
        Order order;
    }
}
