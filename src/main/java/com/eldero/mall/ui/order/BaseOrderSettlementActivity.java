/*
 * Drives the order checkout screen: it binds the views, has the subclass load the order through
 * loadData, and fetches a tips banner. The user picks an address, an invoice, a pay type and
 * amounts taken from three balances (shopping cash, point card, advanced cash), and submitOrder
 * then checks all of these in a fixed order. A passing order goes to the subclass's
 * submitWithDeclare or goToPay, or first to an SMS code step. Subclasses and this class share the
 * protected fields (deliveryInfo, payTypeCode, payableAmount, totalAmount, the used and available
 * amounts, userPhone, settlementOrder), and subclasses must fill them before submitOrder or
 * updateCashDisplay run. The code step works in two calls: sendVerificationCode requests a code,
 * and verifyCode acts only once smsBean is set.
 */
package com.eldero.mall.ui.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.address.RecivInfo;
import com.eldero.mall.bean.custom.SendMsgBean;
import com.eldero.mall.bean.order.OrderPayType;
import com.eldero.mall.bean.order.SettlementOrder;
import com.eldero.mall.config.AppConfig;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.AutoScrollTextView;
import com.eldero.mall.widget.BankSelectPopup;
import com.eldero.mall.widget.CenteredImageSpan;
import com.eldero.mall.widget.CustomHorizontalScrollView;
import com.eldero.mall.widget.VerticalScrollView;
import com.eldero.mall.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Abstract base for settlement screens; subclasses supply loading, voucher availability,
 * recalculation, pay-type row handling and the two submit paths.
 */
public abstract class BaseOrderSettlementActivity extends BaseActivity {
    @BindView(R.id.order_settlement_safe_tips)
    TextView orderSettlementSafeTips;

    /*******************************
     * order tips
     ******************************/
    @BindView(R.id.order_tips_layout)
    LinearLayout orderTipsLayout;
    @BindView(R.id.order_tips_content)
    AutoScrollTextView orderTipsContent;
    @BindView(R.id.order_tips_close)
    ImageView orderTipsClose;

    /*******************************
     * Delivery Info
     ******************************/
    @BindView(R.id.create_delivery_info)
    TextView createDeliveryInfo;
    @BindView(R.id.delivery_info_name)
    TextView deliveryInfoName;
    @BindView(R.id.delivery_info_phone)
    TextView deliveryInfoPhone;
    @BindView(R.id.delivery_info_address)
    TextView deliveryInfoAddress;

    /*******************************
     * Shop Order Info
     ******************************/
    @BindView(R.id.shop_container)
    LinearLayout shopContainer;
    @BindView(R.id.shop_name)
    TextView shopName;

    /*******************************
     * Global Order Info
     ******************************/
    @BindView(R.id.global_info_layout)
    LinearLayout globalInfoLayout;

    @BindView(R.id.to_valid_rl)
    RelativeLayout toValidCardRl;
    @BindView(R.id.valid_icon)
    ImageView validIcon;
    @BindView(R.id.valid_tips)
    TextView validTips;
    @BindView(R.id.to_valid)
    TextView toValidCard;
    /*******************************
     * Single Goods Order Info
     ******************************/
    @BindView(R.id.single_goods_info_layout)
    LinearLayout singleGoodsInfoLayout;
    @BindView(R.id.item_img)
    ImageView itemImg;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.total_return_accm)
    TextView totalRtnAccm;
    @BindView(R.id.item_num)
    TextView itemNum;
    @BindView(R.id.item_attr)
    TextView itemAttr;
    @BindView(R.id.item_price)
    TextView itemPrice;
    @BindView(R.id.taxes_name)
    TextView taxesName;
    @BindView(R.id.taxes)
    TextView taxes;

    /*******************************
     * Goods Info Layout
     ******************************/
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.horizontal_scroll_view)
    CustomHorizontalScrollView horizontalScrollView;
    @BindView(R.id.goods_info_layout)
    LinearLayout goodsInfoLayout;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_img_container)
    LinearLayout goodsImgContainer;
    @BindView(R.id.more_goods_info_layout)
    LinearLayout moreGoodsInfoLayout;
    @BindView(R.id.more_goods_enter_btn)
    ImageView moreGoodsEnterBtn;


    /*******************************
     * Card Infos Layout
     ******************************/
    @BindView(R.id.card_info_layout)
    LinearLayout cardInfoLayout;

    /*******************************
     * voucher
     ******************************/
    @BindView(R.id.voucher_line_top)
    View voucherLineTop;
    @BindView(R.id.voucher_layout)
    LinearLayout voucherLayout;
    @BindView(R.id.voucher_line)
    View voucherLine;
    @BindView(R.id.voucher_btn)
    TextView voucherBtn;
    @BindView(R.id.voucher_btn_enter)
    ImageView voucherBtnEnter;
    @BindView(R.id.voucher_name)
    TextView voucherName;
    @BindView(R.id.voucher_price)
    TextView voucherPrice;

    /*******************************
     * Shopping Cash
     ******************************/
    @BindView(R.id.shopping_cash_line)
    View shoppingCashLine;
    @BindView(R.id.shopping_cash_layout)
    LinearLayout shoppingCashLayout;
    @BindView(R.id.shopping_cash)
    TextView shoppingCash;
    @BindView(R.id.not_support_shopping_cash)
    TextView notSupportShoppingCash;
    @BindView(R.id.available_shopping_cash_layout)
    LinearLayout availableShoppingCashLayout;
    @BindView(R.id.current_available_shopping_cash)
    TextView currentAvailableShoppingCash;
    @BindView(R.id.available_shopping_cash)
    TextView availableShoppingCash;
    @BindView(R.id.shopping_cash_input)
    EditText shoppingCashInput;

    /*******************************
     * Point Card
     ******************************/
    @BindView(R.id.point_card_line)
    View pointCardLine;
    @BindView(R.id.point_card_layout)
    LinearLayout pointCardLayout;
    @BindView(R.id.point_card)
    TextView pointCard;
    @BindView(R.id.no_point_card)
    TextView noPointCard;
    @BindView(R.id.available_point_card_layout)
    LinearLayout availablePointCardLayout;
    @BindView(R.id.current_available_point_card)
    TextView currentAvailablePointCard;
    @BindView(R.id.available_point_card)
    TextView availablePointCard;
    @BindView(R.id.point_card_input)
    EditText pointCardInput;

    /*******************************
     * Advanced Cash
     ******************************/
    @BindView(R.id.advanced_cash_line)
    View advancedCashLine;
    @BindView(R.id.advanced_cash_layout)
    LinearLayout advancedCashLayout;
    @BindView(R.id.advanced_cash)
    TextView advancedCash;
    @BindView(R.id.no_advanced_cash)
    TextView noAdvancedCash;
    @BindView(R.id.available_advanced_cash_layout)
    LinearLayout availableAdvancedCashLayout;
    @BindView(R.id.current_available_advanced_cash)
    TextView currentAvailableAdvancedCash;
    @BindView(R.id.available_advanced_cash)
    TextView availableAdvancedCash;
    @BindView(R.id.advanced_cash_input)
    EditText advancedCashInput;

    /*******************************
     * Invoice
     ******************************/
    @BindView(R.id.invoice_dash_line)
    View invoiceDashLine;
    @BindView(R.id.not_support_invoice)
    TextView notSupportInvoice;
    @BindView(R.id.invoice_tag_group)
    RadioGroup invoiceTagGroup;
    @BindView(R.id.invoice_tag_yes)
    RadioButton invoiceTagYes;
    @BindView(R.id.invoice_tag_no)
    RadioButton invoiceTagNo;
    @BindView(R.id.invoice_content_layout)
    RelativeLayout invoiceContentLayout;
    @BindView(R.id.invoice_header_content)
    TextView invoiceHeader;
    @BindView(R.id.invoice_detail_content)
    TextView invoiceDetail;
    @BindView(R.id.invoice_type_content)
    TextView invoiceType;

    /*******************************
     * total view
     ******************************/
    @BindView(R.id.real_payment_price)
    TextView realPaymentPrice;
    @BindView(R.id.submit_order_btn)
    TextView submitOrderBtn;
    @BindView(R.id.order_settlement_bottom_layout)
    LinearLayout orderSettlementBottomLayout;
    @BindView(R.id.order_settlement_bottom_address)
    TextView orderSettlementBottomAddress;

    @BindView(R.id.scroll_view)
    VerticalScrollView scrollView;
    @BindView(R.id.consignee_name)
    TextView consigneeName;
    @BindView(R.id.id_card_input)
    EditText idCardInput;
    @BindView(R.id.id_card_input_layout)
    FrameLayout idCardInputLayout;
    @BindView(R.id.cash_back_name)
    TextView cashBackName;
    @BindView(R.id.cash_back_price)
    TextView cashBackPrice;
    @BindView(R.id.freight)
    TextView freight;

    /*******************************
     * Verification Code
     ******************************/
    @BindView(R.id.verification_code_layout)
    RelativeLayout verificationCodeLayout;
    @BindView(R.id.send_verification_code_result)
    TextView sendVerificationCodeResult;
    @BindView(R.id.verification_code_input)
    EditText verificationCodeInput;
    @BindView(R.id.get_verification_code_btn)
    TextView getVerificationCodeBtn;

    /**
     * verifyCode does nothing while this is null; its validate code is sent to the server next to
     * the code the user typed.
     */
    protected SendMsgBean smsBean;
    /**
     * Countdown that drives the label of the get-code button while a resend is blocked.
     */
    protected VerifyCodeTimer verifyCodeTimer;


    protected String invoiceTypeText = "";
    protected double voucherAmount = Double.valueOf(0);

    /**
     * Cached by the getUsed methods; submitOrder adds all three and compares the sum with
     * totalAmount to decide whether an SMS code is needed.
     */
    protected double usedShoppingCash, usedAdvancedCash, usedPointCard;
    /**
     * submitOrder stops without a message when this is negative.
     */
    protected double payableAmount;
    protected double goodsAmount, freightAmount;
    protected double promAmount, totalAmount;
    protected String invoiceContent;
    protected SettlementOrder settlementOrder;
    protected String deliveryTime;
    protected String sessionToken;
    /**
     * Starts non-empty, so the pay-type check in submitOrder passes unless something clears this
     * value.
     */
    protected String payTypeCode = "46";
    /**
     * setCashInputs raises the three Used flags together while it writes the inputs and lowers
     * them before it refreshes; needDeclaration sends submitOrder down the ID card branch.
     */
    protected boolean shoppingCashUsed, pointCardUsed, advancedCashUsed, needDeclaration = false, idCardRequired;

    protected String orderNo;
    protected RecivInfo deliveryInfo;
    protected String userPhone, idCardNumber, payTypeName;
    /**
     * Set from settlementOrder only when that balance may be used; otherwise each keeps its
     * earlier value.
     */
    protected double availableShoppingCashAmount, availablePointCardAmount, availableAdvancedCashAmount;
    /**
     * Handed to PayTypeAdapter so that the matching row's checkbox is ticked when the popup opens.
     */
    protected int selectedPayTypeIndex = 0;
    /**
     * Same object as this; used where Navigator needs an Activity.
     */
    protected Activity activity;
    /**
     * When empty, showPayTypeDialog opens nothing.
     */
    protected List<OrderPayType> payTypes = new ArrayList<>();
    protected String invoiceHeaderText;
    protected String invoiceItemText;
    protected String payOnlineIconUrl;
    /**
     * Passed unchanged to the invoice screen together with the header, item, type and content
     * texts.
     */
    protected int invoiceTagValue;
    /**
     * Blocks submission only when idCardRequired is also true.
     */
    protected boolean declareMissing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, or every @BindView field would stay
        // null.
        setContentView(R.layout.order_settlement_layout);
        this.activity = this;
        ButterKnife.bind(this);

        actionBar.addTitle(getString(R.string.order_settlement));

        // Runs after binding because it writes into bound views; listeners come next, then the two
        // network loads.
        initViews();

        bindListeners();
        loadData();
        loadOrderTips();
    }

    /**
     * Does not call super, so nothing is written to the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open verification panel; only a second press asks whether to leave.
        if (verificationCodeLayout.getVisibility() == View.VISIBLE) {
            verificationCodeLayout.setVisibility(View.GONE);
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onMenuItemClick(int menuId, View view) {
        switch (menuId) {
            // Only this menu id is handled; it asks for confirmation the same way the back key
            // does.
            case -2:
                showExitDialog();
                break;
        }
    }

    @Override
    public void onRetryClick() {
        // Retry repeats the subclass load in full.
        loadData();
    }

    @Override
    public void onBackClick() {
        // Closes without the exit confirmation used by the back key.
        finish();
    }

    private void showExitDialog() {
        // The listener receives the dialog's outcome and decides whether to leave.
        new ConfirmDialog(context).show(null, getString(R.string.finish_tips), getString(R.string.think_again), getString(R.string.must_be_finish), true,
                new OrderSettlementConfirmListener(this));
    }

    protected void initViews() {
        // With no drawable, the tip text is left as the layout set it.
        Drawable drawable = getResources().getDrawable(R.drawable.warning_icon);
        if (drawable != null) {
            // 设置图片大小
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // 替换文本
            CenteredImageSpan span = new CenteredImageSpan(drawable);
            // The leading "s" only reserves index 0, which the image span then covers with the
            // icon.
            String str = "s" + getString(R.string.order_success_tips);
            // 按照指定的位置替换文本
            SpannableString ss = new SpannableString(str);
            // Red runs from index 0 to 6: the icon slot plus the next five characters of the tip.
            ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // Range 0 to 1 swaps exactly the reserved character for the icon.
            ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置文本显示
            orderSettlementSafeTips.setText(ss);
        }

        orderTipsLayout.setBackgroundColor(Color.parseColor("#F8105C"));
        submitOrderBtn.setBackgroundColor(Color.parseColor("#F8105C"));
    }

    private void loadOrderTips() {
        // Hidden until the tips response arrives, so an error or an empty reply leaves no empty
        // banner.
        orderTipsLayout.setVisibility(View.GONE);
        // params is an inherited field; each request replaces it with a new map, so an earlier
        // request's keys do not carry over.
        params = new HashMap<String, Object>();
        // Request type value sent as it is to the tips endpoint.
        params.put("reqType", 13);
        cacheManager.request("/system/tips",
                params,
                true,
                new BaseOrderSettlementNoopCallback(this),
                new OrderTipsResponseCallback(this),
                new BaseOrderSettlementErrorCallback(this));
    }

    /**
     * Called from onCreate and again from onRetryClick, so it must cope with running more than
     * once.
     */
    protected abstract void loadData();

    /**
     * Start of the code check request: shows the cancelable loader that its callbacks dismiss.
     */
    void onSettlementRequestStart() {
        // Cancelable, so the user can dismiss it if the request hangs.
        showLoadingCancelable();
    }

    protected void bindListeners() {
        // Each watcher and listener gets this activity and works on its shared fields.
        orderTipsClose.setOnClickListener(new BaseOrderTipsCloseListener(this));
        // 购物金输入框
        shoppingCashInput.addTextChangedListener(new ShoppingCashInputWatcher(this));
        // 积分券输入框
        pointCardInput.addTextChangedListener(new PointCardInputWatcher(this));
        // 内购额度输入框
        advancedCashInput.addTextChangedListener(new AdvancedCashInputWatcher(this));
    }

    @OnClick(R.id.accm_iconTip)
    void onAccmTipsIconClick() {
        // Line breaks become <br/> tags, matching the markup used for the address dialog in
        // submitOrder.
        new ConfirmDialog(context).show(getString(R.string.used_rule), getString(R.string.shopping_cash_warning).replaceAll("\n", "<br/>"),
                getString(R.string.i_see), null, true, new OrderSettlementNoOpListenerFour(this));
    }

    @OnClick(R.id.submit_order_btn)
    void onSubmitBtnClick() {
        submitOrder();
    }

    /**
     * A tap outside the panel and the cancel button both close it and clear the typed code, so a
     * reopened panel starts empty.
     */
    @OnClick({ R.id.verification_code_input_layout, R.id.negative_btn })
    void onVerifyCodeLayoutClick() {
        // 取消
        verificationCodeLayout.setVisibility(View.GONE);
        verificationCodeInput.setText("");
    }

    /**
     * The positive button runs the server check of the typed code.
     */
    @OnClick(R.id.positive_btn)
    void onNegativeBtnClick() {
        // 验证
        verifyCode();
    }

    @OnClick(R.id.get_verification_code_btn)
    void onGetCodeBtnClick() {
        sendVerificationCode();
    }

    @OnClick({ R.id.delivery_info_layout, R.id.create_delivery_info })
    void onDeliveryInfoLayoutClick() {
        // With no address chosen, id 0 is passed; 200 is the request code for the returned result.
        Navigator.openAddressList(activity, true, deliveryInfo == null ? 0 : deliveryInfo.getRecivId(), 200);
    }

    @OnClick(R.id.invoice_content_layout)
    void onInvoiceContentClick() {
        // The current invoice choices are passed so the invoice screen opens with them; 201 is the
        // request code.
        Navigator.openInvoice(activity, invoiceTagValue, invoiceHeaderText, invoiceItemText, invoiceTypeText, invoiceContent, 201);
    }

    @OnClick(R.id.pay_type_layout)
    void onPayTypeLayoutClick() {
        showPayTypeDialog();
    }

    /**
     * Renders pay-type rows in groups: row 0 carries the online header and row 4 the on-delivery
     * header, so the list order in payTypes must match those positions.
     */
    protected class PayTypeAdapter extends BaseListAdapter<OrderPayType> {

        /**
         * Defaults to 0, so the first row is ticked until showPayTypeDialog sets the saved index.
         */
        private int selectedIndex;
        /**
         * Explicit reference to the enclosing activity for code that holds the adapter.
         */
        final BaseOrderSettlementActivity outer = BaseOrderSettlementActivity.this;
        final Context activity;

        public PayTypeAdapter(Context context, List<OrderPayType> dataList, int layoutId) {
            super(context, dataList, layoutId);
            this.activity = context;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public void convert(final ViewHolder helper, final OrderPayType item, final int position) {
            helper.setTextRes(R.id.item_name, item.resId);
            helper.setText(R.id.item_name, item.typeName);
            helper.setText(R.id.item_desc, item.desc);
            TextView textView = helper.getView(R.id.item_desc);
            // The description of the row whose name matches the uppay string gets its own colour;
            // all others are grey.
            if (item.typeName.equals(getString(R.string.uppay))) {
                textView.setTextColor(Color.parseColor("#FFCCCC"));
            } else {
                textView.setTextColor(Color.parseColor("#999999"));
            }
            // Example: with six rows, row 0 shows the online header, rows 1 to 3 none, row 4 the
            // on-delivery header with a spacer, and row 5 none plus the bottom space.
            if (position == 0) {
                helper.setVisibility(R.id.item_type_layout, View.VISIBLE);
                helper.setVisibility(R.id.item_space, View.GONE);
                helper.setText(R.id.item_type, getString(R.string.pay_online));
                // The header icon is shown and clickable only when an icon URL is known.
                if (StringUtils2.isEmpty(payOnlineIconUrl)) {
                    helper.setVisibility(R.id.item_icon, View.GONE);
                } else {
                    helper.setVisibility(R.id.item_icon, View.VISIBLE);
                    helper.getView(R.id.item_icon).setOnClickListener(new OrderSettlementShopClickListener(this));
                }
            } else if (position == 4) {
                helper.setVisibility(R.id.item_type_layout, View.VISIBLE);
                helper.setVisibility(R.id.item_space, View.VISIBLE);
                helper.setText(R.id.item_type, getString(R.string.pay_delivery));
                helper.setVisibility(R.id.item_icon, View.GONE);
            } else {
                helper.setVisibility(R.id.item_type_layout, View.GONE);
                helper.setVisibility(R.id.item_space, View.GONE);
            }

            CheckBox checkBox = helper.getView(R.id.item_checkbox);
            // Views are reused, so the box is set both ways on every bind instead of only being
            // ticked.
            if (selectedIndex == position) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            // Only the last row gets bottom padding; list is the adapter's data list.
            if (position == list.size() - 1) {
                helper.setVisibility(R.id.item_bottom_space, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.item_bottom_space, View.GONE);
            }
        }
    }

    /**
     * The checks run in order, and the first failure shows a message and returns: address present,
     * name and phone, address parts, pay type, invoice header, payable amount, then declaration
     * data, and last the choice between SMS code and payment.
     */
    protected void submitOrder() {
        // An id of zero or less counts as having no address.
        if (null == deliveryInfo || deliveryInfo.getRecivId() <= 0) {
            showToastResId(R.string.delivery_info_is_null);
            return;
        }

        if (StringUtils2.isEmpty(deliveryInfo.getRecivNm()) || StringUtils2.isEmpty(deliveryInfo.getPhone())) {
            new ConfirmDialog(context).show(null, getString(R.string.please_complete_delivery_info), getString(R.string.go_to_complete), null, true,
                    new BaseSettlementConfirmListener(this));
            return;
        }

        // Any empty part of the address blocks the order and names the missing parts in a dialog.
        if (StringUtils2.isEmpty(deliveryInfo.getProvince())
                || StringUtils2.isEmpty(deliveryInfo.getCity())
                || StringUtils2.isEmpty(deliveryInfo.getDistrict())
                || StringUtils2.isEmpty(deliveryInfo.getStreet())
                || StringUtils2.isEmpty(deliveryInfo.getAddress())) {

            // Each empty part appends its own fixed label followed by the same separator.
            StringBuilder sb = new StringBuilder();
            if (StringUtils2.isEmpty(deliveryInfo.getProvince()))
                sb.append("\u7701\uff0c");
            if (StringUtils2.isEmpty(deliveryInfo.getCity()))
                sb.append("\u5e02\uff0c");
            if (StringUtils2.isEmpty(deliveryInfo.getDistrict()))
                sb.append("\u533a\uff0c");
            if (StringUtils2.isEmpty(deliveryInfo.getStreet()))
                sb.append("\u8857\u9053\uff0c");
            if (StringUtils2.isEmpty(deliveryInfo.getAddress()))
                sb.append("\u8be6\u7ec6\u5730\u5740\uff0c");
            // Cuts the trailing separator: two missing parts give label, separator, label, with
            // nothing after the last label.
            String lost = CommonUtils.substringBeforeLast(sb.toString(), "\uff0c");
            // Wraps the joined labels in bracket characters so they stand out inside the message.
            String warnMsg = "\u3010" + lost + "\u3011";
            StringBuilder sbMsg = new StringBuilder();
            // Three font segments: grey lead-in, the missing parts in red, grey closing.
            sbMsg.append("<font color='#6b6a6a'>")
                    .append("\u968f\u7740\u7956\u56fd\u7684\u53d1\u5c55\uff0c\u6211\u4eec\u7684\u5730\u5740\u5e93\u4e5f\u66f4\u65b0\u5347\u7ea7\u5566\uff01\u8bf7\u91cd\u65b0\u7f16\u8f91\u60a8\u5f53\u524d\u5730\u5740\u7684")
                    .append("</font>")
                    .append("<font color='#ff0000'>")
                    .append(warnMsg)
                    .append("</font>")
                    .append("<font color='#6b6a6a'>")
                    .append("\u9009\u9879\uff0c\u5373\u53ef\u987a\u5229\u4e0b\u5355\uff01")
                    .append("</font>");

            new ConfirmDialog(context).show(null,
                    sbMsg.toString(),
                    getString(R.string.go_to_complete), null, true, new BaseSettlementDialogListener(this));
            return;
        }

        if (StringUtils2.isEmpty(payTypeCode)) {
            showToastResId(R.string.select_pay_type);
            return;
        }

        // A header is required only when the user chose to have an invoice.
        if (invoiceTagYes.isChecked() && StringUtils2.isEmpty(invoiceHeaderText)) {
            showToastResId(R.string.invoice_header_dismiss);

            return;
        }

        // A negative payable amount ends the submission with no message.
        if (payableAmount < 0) {
            return;
        }

        // Orders that need a declaration always end in this branch and never reach the SMS or
        // goToPay steps below.
        if (needDeclaration) {
            // A disabled field is not read, so an idCardNumber filled in earlier is kept.
            if (idCardInput.isEnabled()) {
                idCardNumber = idCardInput.getText().toString().trim();
            }
            if (StringUtils2.isEmpty(idCardNumber)) {
                new ConfirmDialog(context)
                        .show(getString(R.string.warm_prompt), getString(R.string.declare_info_is_null_tips), getString(R.string.i_see), null, true,
                                new OrderSettlementNoOpListenerOne(this));
                return;
            }

            // Even a number that is present is refused when the ID card is required and the
            // declaration is marked as missing.
            if (idCardRequired && declareMissing) {
                new ConfirmDialog(context)
                        .show(getString(R.string.warm_prompt), getString(R.string.declare_info_is_null_tips), getString(R.string.i_see), null, true,
                                new OrderSettlementNoOpListenerThree(this));
                return;
            }

            // Format check runs last, after the empty and missing cases have been handled.
            if (!CommonUtils.isValidIdCard(idCardNumber)) {
                new ConfirmDialog(context)
                        .show(getString(R.string.warm_prompt), getString(R.string.id_card_is_wrong_tips), getString(R.string.i_see), null, true,
                                new OrderSettlementNoOpListenerTwo(this));
                return;
            }
            // A subclass returns true to stop here; it must show its own message, because nothing
            // else is shown.
            if (checkExtraCondition()) return;
            submitWithDeclare();
            return;
        }

        // Example: total 100 with deductions 60 + 40 + 0 = 100 opens the code panel; 99 goes
        // straight to payment, and so does any total when userPhone is empty.
        if ((usedShoppingCash + usedPointCard + usedAdvancedCash) >= totalAmount && !StringUtils2.isEmpty(userPhone)) {
            verificationCodeLayout.setVisibility(View.VISIBLE);
            sendVerificationCode();
        } else {
            goToPay();
        }
    }

    protected boolean checkExtraCondition() {
        // Default lets every order through.
        return false;
    }

    protected abstract void submitWithDeclare();

    protected abstract void goToPay();

    /**
     * Each call sends a new code request, built from the current session id and the phone decoded
     * from Base64.
     */
    protected void sendVerificationCode() {
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        // userPhone is kept Base64-encoded and is decoded only for the request.
        params.put("phone", StringUtils.decodeBase64(userPhone));
        params.put("smsType", "50");
        cacheManager.request("/passport/sendMsg.do", params, true,
                new SendCodeClearCallback(this),
                new SendCodeResponseCallback(this),
                new SendCodeErrorCallback(this));
    }

    /**
     * Needs a prior successful send; with no smsBean a tap on verify does nothing.
     */
    protected void verifyCode() {
        if (smsBean != null) {
            String inputCode = verificationCodeInput.getText().toString().trim();
            if (StringUtils2.isEmpty(inputCode)) {
                showToastResId(R.string.verification_code_is_not_null);
                return;
            }
            params = new HashMap<String, Object>();
            params.put("custId", SessionManager.getInstance().getCustId(this));
            params.put("phone", StringUtils.decodeBase64(userPhone));
            params.put("validCode", smsBean.getValidateCode());
            params.put("inputCode", inputCode);
            params.put("smsType", "50");
            // The msale code is added only when the HTTP client holds a non-empty value for it.
            if (!StringUtils2.isEmpty(httpClient.get("msale_code"))) {
                params.put("msaleCode", httpClient.get("msale_code"));
            }
            cacheManager.request("/passport/validMsg.do", params, true,
                    new SettlementReloadListener(this),
                    new CustInfoCallback(this),
                    new OrderSettlementErrorCallback(this));
        }
    }

    /**
     * When disabled, the label is left for VerifyCodeTimer to overwrite with the countdown; when
     * enabled, it shows the get-again text.
     */
    void setVerifyButtonEnabled(boolean enabled) {
        getVerificationCodeBtn.setEnabled(enabled);
        if (enabled) {
            getVerificationCodeBtn.setBackgroundResource(R.drawable.agin_get_code_bg);
            getVerificationCodeBtn.setTextColor(Color.parseColor("#ffffff"));
            getVerificationCodeBtn.setText(R.string.get_verification_code_again);
        } else {
            getVerificationCodeBtn.setBackgroundResource(R.drawable.get_code_bg);
            getVerificationCodeBtn.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Subclasses wire row taps here, update the selection and close the popup, since the base
     * class only fills the list.
     */
    protected abstract void bindPayTypeList(ListView lVPayType, final PayTypeAdapter payTypeAdapter, BankSelectPopup bankSelectPopup);

    /**
     * Builds a fresh popup and adapter on every open, so earlier selection state comes only from
     * selectedPayTypeIndex.
     */
    protected void showPayTypeDialog() {
        if (CommonUtils.isNotEmpty(payTypes)) {
            int width = AppConfig.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            BankSelectPopup bankSelectPopup = new BankSelectPopup(context, R.style.BottomViewTheme_TopRound, R.layout.order_settlement_pay_type_list_layout);
            bankSelectPopup.setAnimationStyle(R.style.BottomToTopAnim);
            bankSelectPopup.setLayout(width, height, true);

            View parent = bankSelectPopup.getContentView();
            // The cancel button's listener gets the popup so it can dismiss it.
            ButterKnife.findById(parent, R.id.cancel_btn).setOnClickListener(new SettlementPopupClickListener(this, bankSelectPopup));

            ListView lVPayType = (ListView) ButterKnife.findById(parent, R.id.pay_type_list);
            final PayTypeAdapter payTypeAdapter = new PayTypeAdapter(this, payTypes, R.layout.order_settlement_pay_type_list_item);
            payTypeAdapter.setSelectedIndex(selectedPayTypeIndex);
            lVPayType.setAdapter(payTypeAdapter);

            bindPayTypeList(lVPayType, payTypeAdapter, bankSelectPopup);
        }
    }

    /**
     * A hidden input counts as 0 whatever text it holds; a blank input is also 0; otherwise the
     * text is parsed, so "12.5" gives 12.5. The field is updated as well as returned.
     */
    protected double getUsedShoppingCash() {
        if (availableShoppingCashLayout.getVisibility() == View.GONE) {
            usedShoppingCash = 0;
        } else {
            String shoppingCashStr = shoppingCashInput.getText().toString().trim();
            if (!StringUtils2.isEmpty(shoppingCashStr)) {
                usedShoppingCash = Double.parseDouble(shoppingCashStr);
            } else {
                usedShoppingCash = 0;
            }
        }
        return usedShoppingCash;
    }

    /**
     * Same rules as getUsedShoppingCash, applied to the advanced cash input.
     */
    protected double getUsedAdvancedCash() {
        if (availableAdvancedCashLayout.getVisibility() == View.GONE) {
            usedAdvancedCash = 0;
        } else {
            String advancedCashStr = advancedCashInput.getText().toString().trim();
            if (!StringUtils2.isEmpty(advancedCashStr)) {
                usedAdvancedCash = Double.parseDouble(advancedCashStr);
            } else {
                usedAdvancedCash = 0;
            }
        }
        return usedAdvancedCash;
    }

    /**
     * Same rules as getUsedShoppingCash, applied to the point card input.
     */
    protected double getUsedPointCard() {
        if (availablePointCardLayout.getVisibility() == View.GONE) {
            usedPointCard = 0;
        } else {
            String pointCardStr = pointCardInput.getText().toString().trim();
            if (!StringUtils2.isEmpty(pointCardStr)) {
                usedPointCard = Double.parseDouble(pointCardStr);
            } else {
                usedPointCard = 0;
            }
        }
        return usedPointCard;
    }

    /**
     * Writes all three deductions with their watchers held off, so no write refreshes before the
     * others are made, then refreshes once.
     */
    protected void setCashInputs(double pointCard, double advancedCash, double shoppingCash) {
        // All three flags are raised before any write, because every setText fires its input's
        // watcher.
        advancedCashUsed = pointCardUsed = shoppingCashUsed = true;
        // The cast drops the fraction: 12.9 is written as "12".
        pointCardInput.setText((int) pointCard + "");
        advancedCashInput.setText((int) advancedCash + "");
        shoppingCashInput.setText((int) shoppingCash + "");
        // Lowered before the single refresh, so later typing by the user is handled normally
        // again.
        advancedCashUsed = pointCardUsed = shoppingCashUsed = false;
        refreshOrderData();
    }

    /**
     * Needs settlementOrder to be set. For each balance, an amount above zero shows its row; a use
     * flag of 1 then shows the input and the available amount, and any other value shows the
     * not-supported text instead.
     */
    protected void updateCashDisplay() {
        if (settlementOrder.accmAmt > 0) {
            shoppingCashLayout.setVisibility(View.VISIBLE);
            shoppingCashLine.setVisibility(View.VISIBLE);
            // 是否使用购物金
            if (settlementOrder.isUseAccm == 1) {
                // 可用购物金额
                availableShoppingCashAmount = settlementOrder.accmAmt;
                shoppingCash.setText(R.string.current_available_shopping_cash);
                // The amount is shown as a whole number: 35.8 is displayed as 35.
                availableShoppingCash.setText("\uffe5" + (int) availableShoppingCashAmount);
                notSupportShoppingCash.setVisibility(View.GONE);
                currentAvailableShoppingCash.setVisibility(View.VISIBLE);
                availableShoppingCashLayout.setVisibility(View.VISIBLE);
            } else {
                shoppingCash.setText(R.string.shopping_cash);
                notSupportShoppingCash.setText(R.string.not_support_shopping_cash);
                notSupportShoppingCash.setVisibility(View.VISIBLE);
                currentAvailableShoppingCash.setVisibility(View.GONE);
                availableShoppingCashLayout.setVisibility(View.GONE);
            }
        } else {
            shoppingCashLayout.setVisibility(View.GONE);
            shoppingCashLine.setVisibility(View.GONE);
        }

        if (settlementOrder.pcardAmt > 0) {
            pointCardLayout.setVisibility(View.VISIBLE);
            pointCardLine.setVisibility(View.VISIBLE);
            // 是否使用积分券
            if (settlementOrder.isUsePcard == 1) {
                availablePointCardAmount = settlementOrder.pcardAmt;
                pointCard.setText(R.string.current_available_point_card);
                availablePointCard.setText("\uffe5" + (int) availablePointCardAmount);
                currentAvailablePointCard.setVisibility(View.VISIBLE);
                noPointCard.setVisibility(View.GONE);
                availablePointCardLayout.setVisibility(View.VISIBLE);
            } else {
                pointCard.setText(R.string.point_card);
                currentAvailablePointCard.setVisibility(View.GONE);
                availablePointCardLayout.setVisibility(View.GONE);
                noPointCard.setVisibility(View.VISIBLE);
                noPointCard.setText(R.string.not_support_point_card);
            }
        } else {
            pointCardLayout.setVisibility(View.GONE);
            pointCardLine.setVisibility(View.GONE);
        }

        if (settlementOrder.crdtAmt > 0) {
            // Unlike the other two, no divider is shown here; this row's line is handled only by
            // the hide rule below.
            advancedCashLayout.setVisibility(View.VISIBLE);
            // 是否使用内购预售
            if (settlementOrder.isUseCrdt == 1) {
                availableAdvancedCashAmount = settlementOrder.crdtAmt;
                advancedCash.setText(R.string.current_available_advanced_cash);
                availableAdvancedCash.setText("\uffe5" + (int) availableAdvancedCashAmount);
                currentAvailableAdvancedCash.setVisibility(View.VISIBLE);
                availableAdvancedCashLayout.setVisibility(View.VISIBLE);
                noAdvancedCash.setVisibility(View.GONE);
            } else {
                advancedCash.setText(R.string.advanced_cash);
                currentAvailableAdvancedCash.setVisibility(View.GONE);
                availableAdvancedCashLayout.setVisibility(View.GONE);
                noAdvancedCash.setVisibility(View.VISIBLE);
                noAdvancedCash.setText(R.string.not_support_advanced_cash);
            }
        } else {
            advancedCashLayout.setVisibility(View.GONE);
        }

        // When shopping cash or point card is the only visible row, its divider is hidden so no
        // line hangs under the last row.
        if (shoppingCashLayout.getVisibility() == View.VISIBLE &&
                pointCardLayout.getVisibility() == View.GONE &&
                advancedCashLayout.getVisibility() == View.GONE) {
            shoppingCashLine.setVisibility(View.GONE);
        } else if (shoppingCashLayout.getVisibility() == View.GONE &&
                pointCardLayout.getVisibility() == View.VISIBLE &&
                advancedCashLayout.getVisibility() == View.GONE) {
            pointCardLine.setVisibility(View.GONE);
        }

        // With no voucher and none of the three rows, the top line and the advanced cash line are
        // hidden too.
        if (!isVoucherAvailable() &&
                shoppingCashLayout.getVisibility() == View.GONE &&
                pointCardLayout.getVisibility() == View.GONE &&
                advancedCashLayout.getVisibility() == View.GONE) {
            voucherLineTop.setVisibility(View.GONE);
            advancedCashLine.setVisibility(View.GONE);
        }
    }

    /**
     * Used only to decide whether the divider lines stay visible.
     */
    protected abstract boolean isVoucherAvailable();

    /**
     * Recomputes the totals after the inputs change; setCashInputs calls it once after writing all
     * three.
     */
    protected abstract void refreshOrderData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner's scrolling when the screen goes away.
        orderTipsContent.stopScroll();
    }

    /**
     * Inner class, so it writes straight into the enclosing activity's button.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long currentTime) {// 计时过程显示
            // Shows whole seconds left: 59 400 ms remaining displays "(59)".
            getVerificationCodeBtn.setText("(" + currentTime / 1000 + ")");
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Unlocks the button and switches its label to the get-again text.
            setVerifyButtonEnabled(true);
        }
    }
}
