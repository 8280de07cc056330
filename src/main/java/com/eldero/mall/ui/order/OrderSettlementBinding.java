/*
 * Looks up each required view of the order settlement screen in source, stores it into the
 * matching field of the target activity, and attaches debounced click listeners that call the
 * activity's handler methods. The constructor does all of the binding in one pass, and the ten
 * clickable views are also kept in private fields so unbind can strip their listeners later.
 * unbind reverses that work: it nulls every view field on the target, clears those ten listeners
 * and drops the target, after which a second unbind throws. The consignee name, invoice content
 * and pay type layout views get named listener classes; the other seven clickable views get
 * anonymous ones.
 */
package com.eldero.mall.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.AutoScrollTextView;
import com.eldero.mall.widget.CustomHorizontalScrollView;
import com.eldero.mall.widget.VerticalScrollView;

/**
 * Binds the views and click handlers of a BaseOrderSettlementActivity.
 */
public class OrderSettlementBinding<T extends BaseOrderSettlementActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it stays set for the binding's lifetime and is nulled at
   * the end of unbind, which uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Each of the ten private View fields holds a view that received a click listener, so unbind can
   * remove that listener; views that are only assigned to target fields are not kept here.
   */
  private View consigneeNameView;

  private View invoiceContentLayoutView;

  private View submitOrderBtnView;

  private View getVerificationCodeBtnView;

  private View verificationCodeLayoutView;

  private View shoppingCashTipsIconView;

  private View positiveButtonView;

  private View negativeButtonView;

  private View deliveryInfoLayoutView;

  private View payTypeLayoutView;

  /**
   * Every lookup goes through finder against source. findRequiredView and findRequiredViewAsType
   * throw IllegalStateException naming the quoted field or method when the id is absent, and
   * castView throws when the view is not of the requested class, so a constructor call that
   * returns has filled every field. A throw partway through leaves the earlier fields already set
   * on target and the earlier listeners already attached.
   */
  public OrderSettlementBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // Scratch variable reused for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    // The quoted strings only feed the exception message for a missing or mistyped view; they play
    // no part in the lookup itself.
    target.orderTipsLayout = finder.findRequiredViewAsType(source, R.id.order_tips_layout, "field 'orderTipsLayout'", LinearLayout.class);
    target.orderTipsClose = finder.findRequiredViewAsType(source, R.id.order_tips_close, "field 'orderTipsClose'", ImageView.class);
    target.orderTipsContent = finder.findRequiredViewAsType(source, R.id.order_tips_content, "field 'orderTipsContent'", AutoScrollTextView.class);
    target.deliveryInfoName = finder.findRequiredViewAsType(source, R.id.delivery_info_name, "field 'deliveryInfoName'", TextView.class);
    target.deliveryInfoPhone = finder.findRequiredViewAsType(source, R.id.delivery_info_phone, "field 'deliveryInfoPhone'", TextView.class);
    target.deliveryInfoAddress = finder.findRequiredViewAsType(source, R.id.delivery_info_address, "field 'deliveryInfoAddress'", TextView.class);
    target.createDeliveryInfo = finder.findRequiredViewAsType(source, R.id.create_delivery_info, "field 'createDeliveryInfo'", TextView.class);
    // Looked up untyped first because the same view also gets a listener; the description names
    // both the field and the handler, so a missing id reports both in its message.
    view = finder.findRequiredView(source, R.id.consignee_name, "field 'consigneeName' and method 'onDeliveryInfoLayoutClick'");
    target.consigneeName = finder.castView(view, R.id.consignee_name, "field 'consigneeName'", TextView.class);
    // Kept so unbind can remove the listener that is set on the next line.
    consigneeNameView = view;
    // Tapping the consignee name runs onDeliveryInfoLayoutClick, the same handler that the
    // delivery info layout is given further down.
    view.setOnClickListener(new DeliveryInfoClickListener(this, target));
    target.idCardInputLayout = finder.findRequiredViewAsType(source, R.id.id_card_input_layout, "field 'idCardInputLayout'", FrameLayout.class);
    target.idCardInput = finder.findRequiredViewAsType(source, R.id.id_card_input, "field 'idCardInput'", EditText.class);
    target.validIcon = finder.findRequiredViewAsType(source, R.id.valid_icon, "field 'validIcon'", ImageView.class);
    target.validTips = finder.findRequiredViewAsType(source, R.id.valid_tips, "field 'validTips'", TextView.class);
    target.globalInfoLayout = finder.findRequiredViewAsType(source, R.id.global_info_layout, "field 'globalInfoLayout'", LinearLayout.class);
    target.cardInfoLayout = finder.findRequiredViewAsType(source, R.id.card_info_layout, "field 'cardInfoLayout'", LinearLayout.class);
    target.toValidCard = finder.findRequiredViewAsType(source, R.id.to_valid, "field 'toValidCard'", TextView.class);
    target.toValidCardRl = finder.findRequiredViewAsType(source, R.id.to_valid_rl, "field 'toValidCardRl'", RelativeLayout.class);
    target.shopContainer = finder.findRequiredViewAsType(source, R.id.shop_container, "field 'shopContainer'", LinearLayout.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.totalNum = finder.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.itemImg = finder.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemName = finder.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemAttr = finder.findRequiredViewAsType(source, R.id.item_attr, "field 'itemAttr'", TextView.class);
    target.itemPrice = finder.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    target.itemNum = finder.findRequiredViewAsType(source, R.id.item_num, "field 'itemNum'", TextView.class);
    target.singleGoodsInfoLayout = finder.findRequiredViewAsType(source, R.id.single_goods_info_layout, "field 'singleGoodsInfoLayout'", LinearLayout.class);
    target.goodsImgContainer = finder.findRequiredViewAsType(source, R.id.goods_img_container, "field 'goodsImgContainer'", LinearLayout.class);
    target.horizontalScrollView = finder.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'horizontalScrollView'", CustomHorizontalScrollView.class);
    target.moreGoodsEnterBtn = finder.findRequiredViewAsType(source, R.id.more_goods_enter_btn, "field 'moreGoodsEnterBtn'", ImageView.class);
    target.moreGoodsInfoLayout = finder.findRequiredViewAsType(source, R.id.more_goods_info_layout, "field 'moreGoodsInfoLayout'", LinearLayout.class);
    target.totalRtnAccm = finder.findRequiredViewAsType(source, R.id.total_return_accm, "field 'totalRtnAccm'", TextView.class);
    target.goodsInfoLayout = finder.findRequiredViewAsType(source, R.id.goods_info_layout, "field 'goodsInfoLayout'", LinearLayout.class);
    target.payType = finder.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.notSupportInvoice = finder.findRequiredViewAsType(source, R.id.not_support_invoice, "field 'notSupportInvoice'", TextView.class);
    target.invoiceTagNo = finder.findRequiredViewAsType(source, R.id.invoice_tag_no, "field 'invoiceTagNo'", RadioButton.class);
    target.invoiceTagYes = finder.findRequiredViewAsType(source, R.id.invoice_tag_yes, "field 'invoiceTagYes'", RadioButton.class);
    target.invoiceTagGroup = finder.findRequiredViewAsType(source, R.id.invoice_tag_group, "field 'invoiceTagGroup'", RadioGroup.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.invoiceDashLine = finder.findRequiredView(source, R.id.invoice_dash_line, "field 'invoiceDashLine'");
    target.invoiceType = finder.findRequiredViewAsType(source, R.id.invoice_type_content, "field 'invoiceType'", TextView.class);
    target.invoiceDetail = finder.findRequiredViewAsType(source, R.id.invoice_detail_content, "field 'invoiceDetail'", TextView.class);
    target.invoiceHeader = finder.findRequiredViewAsType(source, R.id.invoice_header_content, "field 'invoiceHeader'", TextView.class);
    // Same two-step pattern as the consignee name: one untyped lookup that is shared by the cast
    // field and the listener.
    view = finder.findRequiredView(source, R.id.invoice_content_layout, "field 'invoiceContentLayout' and method 'onInvoiceContentClick'");
    target.invoiceContentLayout = finder.castView(view, R.id.invoice_content_layout, "field 'invoiceContentLayout'", RelativeLayout.class);
    invoiceContentLayoutView = view;
    // The named listener receives both this binding and target, but its doClick only uses the
    // activity.
    view.setOnClickListener(new InvoiceContentClickListener(this, target));
    target.voucherLineTop = finder.findRequiredView(source, R.id.voucher_line_top, "field 'voucherLineTop'");
    target.voucherBtn = finder.findRequiredViewAsType(source, R.id.voucher_btn, "field 'voucherBtn'", TextView.class);
    target.voucherBtnEnter = finder.findRequiredViewAsType(source, R.id.voucher_btn_enter, "field 'voucherBtnEnter'", ImageView.class);
    target.voucherLayout = finder.findRequiredViewAsType(source, R.id.voucher_layout, "field 'voucherLayout'", LinearLayout.class);
    target.voucherLine = finder.findRequiredView(source, R.id.voucher_line, "field 'voucherLine'");
    target.shoppingCashLayout = finder.findRequiredViewAsType(source, R.id.shopping_cash_layout, "field 'shoppingCashLayout'", LinearLayout.class);
    target.shoppingCashLine = finder.findRequiredView(source, R.id.shopping_cash_line, "field 'shoppingCashLine'");
    target.shoppingCash = finder.findRequiredViewAsType(source, R.id.shopping_cash, "field 'shoppingCash'", TextView.class);
    target.currentAvailableShoppingCash = finder.findRequiredViewAsType(source, R.id.current_available_shopping_cash, "field 'currentAvailableShoppingCash'", TextView.class);
    target.notSupportShoppingCash = finder.findRequiredViewAsType(source, R.id.not_support_shopping_cash, "field 'notSupportShoppingCash'", TextView.class);
    target.availableShoppingCash = finder.findRequiredViewAsType(source, R.id.available_shopping_cash, "field 'availableShoppingCash'", TextView.class);
    target.shoppingCashInput = finder.findRequiredViewAsType(source, R.id.shopping_cash_input, "field 'shoppingCashInput'", EditText.class);
    target.availableShoppingCashLayout = finder.findRequiredViewAsType(source, R.id.available_shopping_cash_layout, "field 'availableShoppingCashLayout'", LinearLayout.class);
    target.pointCardLayout = finder.findRequiredViewAsType(source, R.id.point_card_layout, "field 'pointCardLayout'", LinearLayout.class);
    target.pointCardLine = finder.findRequiredView(source, R.id.point_card_line, "field 'pointCardLine'");
    target.pointCard = finder.findRequiredViewAsType(source, R.id.point_card, "field 'pointCard'", TextView.class);
    target.currentAvailablePointCard = finder.findRequiredViewAsType(source, R.id.current_available_point_card, "field 'currentAvailablePointCard'", TextView.class);
    target.noPointCard = finder.findRequiredViewAsType(source, R.id.no_point_card, "field 'noPointCard'", TextView.class);
    target.availablePointCard = finder.findRequiredViewAsType(source, R.id.available_point_card, "field 'availablePointCard'", TextView.class);
    target.pointCardInput = finder.findRequiredViewAsType(source, R.id.point_card_input, "field 'pointCardInput'", EditText.class);
    target.availablePointCardLayout = finder.findRequiredViewAsType(source, R.id.available_point_card_layout, "field 'availablePointCardLayout'", LinearLayout.class);
    target.advancedCashLayout = finder.findRequiredViewAsType(source, R.id.advanced_cash_layout, "field 'advancedCashLayout'", LinearLayout.class);
    target.advancedCashLine = finder.findRequiredView(source, R.id.advanced_cash_line, "field 'advancedCashLine'");
    target.advancedCash = finder.findRequiredViewAsType(source, R.id.advanced_cash, "field 'advancedCash'", TextView.class);
    target.currentAvailableAdvancedCash = finder.findRequiredViewAsType(source, R.id.current_available_advanced_cash, "field 'currentAvailableAdvancedCash'", TextView.class);
    target.noAdvancedCash = finder.findRequiredViewAsType(source, R.id.no_advanced_cash, "field 'noAdvancedCash'", TextView.class);
    target.availableAdvancedCash = finder.findRequiredViewAsType(source, R.id.available_advanced_cash, "field 'availableAdvancedCash'", TextView.class);
    target.advancedCashInput = finder.findRequiredViewAsType(source, R.id.advanced_cash_input, "field 'advancedCashInput'", EditText.class);
    target.availableAdvancedCashLayout = finder.findRequiredViewAsType(source, R.id.available_advanced_cash_layout, "field 'availableAdvancedCashLayout'", LinearLayout.class);
    target.cashBackName = finder.findRequiredViewAsType(source, R.id.cash_back_name, "field 'cashBackName'", TextView.class);
    target.voucherName = finder.findRequiredViewAsType(source, R.id.voucher_name, "field 'voucherName'", TextView.class);
    target.goodsPrice = finder.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.cashBackPrice = finder.findRequiredViewAsType(source, R.id.cash_back_price, "field 'cashBackPrice'", TextView.class);
    target.voucherPrice = finder.findRequiredViewAsType(source, R.id.voucher_price, "field 'voucherPrice'", TextView.class);
    target.freight = finder.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.taxesName = finder.findRequiredViewAsType(source, R.id.taxes_name, "field 'taxesName'", TextView.class);
    target.taxes = finder.findRequiredViewAsType(source, R.id.taxes, "field 'taxes'", TextView.class);
    target.orderSettlementSafeTips = finder.findRequiredViewAsType(source, R.id.order_settlement_safe_tips, "field 'orderSettlementSafeTips'", TextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
    target.orderSettlementBottomAddress = finder.findRequiredViewAsType(source, R.id.order_settlement_bottom_address, "field 'orderSettlementBottomAddress'", TextView.class);
    target.realPaymentPrice = finder.findRequiredViewAsType(source, R.id.real_payment_price, "field 'realPaymentPrice'", TextView.class);
    // The submit button is stored in submitOrderBtn and also kept in submitOrderBtnView for
    // listener removal.
    view = finder.findRequiredView(source, R.id.submit_order_btn, "field 'submitOrderBtn' and method 'onSubmitBtnClick'");
    target.submitOrderBtn = finder.castView(view, R.id.submit_order_btn, "field 'submitOrderBtn'", TextView.class);
    submitOrderBtnView = view;
    // DebouncingOnClickListener drops any click that arrives on any view using it before its
    // posted re-enable runs. The anonymous listener reads the final constructor parameter target
    // rather than this.target, so it keeps calling that activity until unbind removes it from the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onSubmitBtnClick();
      }
    });
    target.orderSettlementBottomLayout = finder.findRequiredViewAsType(source, R.id.order_settlement_bottom_layout, "field 'orderSettlementBottomLayout'", LinearLayout.class);
    target.verificationCodeInput = finder.findRequiredViewAsType(source, R.id.verification_code_input, "field 'verificationCodeInput'", EditText.class);
    // Verification code button follows the same pattern: a TextView field plus a listener that
    // calls onGetCodeBtnClick.
    view = finder.findRequiredView(source, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn' and method 'onGetCodeBtnClick'");
    target.getVerificationCodeBtn = finder.castView(view, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn'", TextView.class);
    getVerificationCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onGetCodeBtnClick();
      }
    });
    target.sendVerificationCodeResult = finder.findRequiredViewAsType(source, R.id.send_verification_code_result, "field 'sendVerificationCodeResult'", TextView.class);
    // Both this layout and the positive button below call onVerifyCodeLayoutClick, so the handler
    // cannot tell the two sources apart.
    view = finder.findRequiredView(source, R.id.verification_code_layout, "field 'verificationCodeLayout' and method 'onVerifyCodeLayoutClick'");
    target.verificationCodeLayout = finder.castView(view, R.id.verification_code_layout, "field 'verificationCodeLayout'", RelativeLayout.class);
    verificationCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onVerifyCodeLayoutClick();
      }
    });
    // The tips icon, positive and negative buttons, delivery info layout and pay type layout are
    // bound for clicks only: no target field is set, and each view is held only in its private
    // field.
    view = finder.findRequiredView(source, R.id.shopping_cash_tips_icon, "method 'onAccmTipsIconClick'");
    shoppingCashTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onAccmTipsIconClick();
      }
    });
    view = finder.findRequiredView(source, R.id.positive_button, "method 'onVerifyCodeLayoutClick'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onVerifyCodeLayoutClick();
      }
    });
    // The negative button has its own handler, unlike the positive button, which shares
    // onVerifyCodeLayoutClick.
    view = finder.findRequiredView(source, R.id.negative_button, "method 'onNegativeBtnClick'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onNegativeBtnClick();
      }
    });
    // Second route to onDeliveryInfoLayoutClick, alongside the DeliveryInfoClickListener on the
    // consignee name, but this one uses an anonymous listener.
    view = finder.findRequiredView(source, R.id.delivery_info_layout, "method 'onDeliveryInfoLayoutClick'");
    deliveryInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onDeliveryInfoLayoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_type_layout, "method 'onPayTypeLayoutClick'");
    payTypeLayoutView = view;
    // Named listener here, while the other click-only views above use anonymous ones; the call
    // that results, onPayTypeLayoutClick, is the same kind of forward.
    view.setOnClickListener(new PayTypeClickListener(this, target));
  }

  /**
   * Must be called at most once per binding; the view fields it nulls and the listeners it clears
   * mirror exactly what the constructor set.
   */
  @Override
  public void unbind() {
    // Local copy so the null check and all the field writes below go through a single reference.
    T target = this.target;
    // A second unbind finds target already null and fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity's references to the bound views; views bound only for clicks have no
    // target field and are handled in the second block.
    target.orderTipsLayout = null;
    target.orderTipsClose = null;
    target.orderTipsContent = null;
    target.deliveryInfoName = null;
    target.deliveryInfoPhone = null;
    target.deliveryInfoAddress = null;
    target.createDeliveryInfo = null;
    target.consigneeName = null;
    target.idCardInputLayout = null;
    target.idCardInput = null;
    target.validIcon = null;
    target.validTips = null;
    target.globalInfoLayout = null;
    target.cardInfoLayout = null;
    target.toValidCard = null;
    target.toValidCardRl = null;
    target.shopContainer = null;
    target.shopName = null;
    target.totalNum = null;
    target.itemImg = null;
    target.itemName = null;
    target.itemAttr = null;
    target.itemPrice = null;
    target.itemNum = null;
    target.singleGoodsInfoLayout = null;
    target.goodsImgContainer = null;
    target.horizontalScrollView = null;
    target.moreGoodsEnterBtn = null;
    target.moreGoodsInfoLayout = null;
    target.totalRtnAccm = null;
    target.goodsInfoLayout = null;
    target.payType = null;
    target.notSupportInvoice = null;
    target.invoiceTagNo = null;
    target.invoiceTagYes = null;
    target.invoiceTagGroup = null;
    target.invoiceDashLine = null;
    target.invoiceType = null;
    target.invoiceDetail = null;
    target.invoiceHeader = null;
    target.invoiceContentLayout = null;
    target.voucherLineTop = null;
    target.voucherBtn = null;
    target.voucherBtnEnter = null;
    target.voucherLayout = null;
    target.voucherLine = null;
    target.shoppingCashLayout = null;
    target.shoppingCashLine = null;
    target.shoppingCash = null;
    target.currentAvailableShoppingCash = null;
    target.notSupportShoppingCash = null;
    target.availableShoppingCash = null;
    target.shoppingCashInput = null;
    target.availableShoppingCashLayout = null;
    target.pointCardLayout = null;
    target.pointCardLine = null;
    target.pointCard = null;
    target.currentAvailablePointCard = null;
    target.noPointCard = null;
    target.availablePointCard = null;
    target.pointCardInput = null;
    target.availablePointCardLayout = null;
    target.advancedCashLayout = null;
    target.advancedCashLine = null;
    target.advancedCash = null;
    target.currentAvailableAdvancedCash = null;
    target.noAdvancedCash = null;
    target.availableAdvancedCash = null;
    target.advancedCashInput = null;
    target.availableAdvancedCashLayout = null;
    target.cashBackName = null;
    target.voucherName = null;
    target.goodsPrice = null;
    target.cashBackPrice = null;
    target.voucherPrice = null;
    target.freight = null;
    target.taxesName = null;
    target.taxes = null;
    target.orderSettlementSafeTips = null;
    target.scrollView = null;
    target.orderSettlementBottomAddress = null;
    target.realPaymentPrice = null;
    target.submitOrderBtn = null;
    target.orderSettlementBottomLayout = null;
    target.verificationCodeInput = null;
    target.getVerificationCodeBtn = null;
    target.sendVerificationCodeResult = null;
    target.verificationCodeLayout = null;

    // Each stored view is non-null at this point because the constructor either set all ten or
    // threw. Removing the listener also releases the view's hold on a listener that references the
    // activity.
    consigneeNameView.setOnClickListener(null);
    consigneeNameView = null;
    invoiceContentLayoutView.setOnClickListener(null);
    invoiceContentLayoutView = null;
    submitOrderBtnView.setOnClickListener(null);
    submitOrderBtnView = null;
    getVerificationCodeBtnView.setOnClickListener(null);
    getVerificationCodeBtnView = null;
    verificationCodeLayoutView.setOnClickListener(null);
    verificationCodeLayoutView = null;
    shoppingCashTipsIconView.setOnClickListener(null);
    shoppingCashTipsIconView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    deliveryInfoLayoutView.setOnClickListener(null);
    deliveryInfoLayoutView = null;
    payTypeLayoutView.setOnClickListener(null);
    payTypeLayoutView = null;

    // Marks the binding as cleared; any later unbind throws at the check at the top.
    this.target = null;
  }
}
