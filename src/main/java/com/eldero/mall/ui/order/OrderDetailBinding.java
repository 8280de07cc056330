/*
 * Binds the views of the order detail layout to fields of an OrderDetailActivity and clears them
 * again, in the form of a Butter Knife binder. The constructor looks up each view by resource ID
 * in source through the Finder and writes it straight into the activity's fields, so those fields
 * must be non-private and of compatible types. unbind nulls the same fields and drops the target,
 * and a second call fails at once. Any view field added to the activity for binding needs a
 * matching line in both the constructor and unbind.
 */
package com.eldero.mall.ui.order;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.AutoScrollTextView;

/**
 * Generic over T so subclasses of OrderDetailActivity can reuse this binder; it touches only
 * fields declared on OrderDetailActivity.
 */
public class OrderDetailBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, after which null marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * source is what the Finder searches, such as the activity or a root view, and the Finder
   * decides how to look up in it. All lookups run at once, so a layout lacking any of these IDs
   * fails here rather than on first use.
   */
  public OrderDetailBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the ID is absent or the view is not of the given class, and
    // the quoted string names the field in that error.
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.order_detail_content_layout, "field 'contentLayout'", ScrollView.class);
    target.orderStatus = finder.findRequiredViewAsType(source, R.id.order_detail_state_content, "field 'orderStatus'", TextView.class);
    target.orderId = finder.findRequiredViewAsType(source, R.id.order_detail_id_content, "field 'orderId'", TextView.class);
    target.orderTime = finder.findRequiredViewAsType(source, R.id.order_detail_time_content, "field 'orderTime'", TextView.class);
    target.realPayment = finder.findRequiredViewAsType(source, R.id.order_detail_real_payment, "field 'realPayment'", TextView.class);
    target.voucherPrice = finder.findRequiredViewAsType(source, R.id.voucher_price, "field 'voucherPrice'", TextView.class);
    target.shoppingCashPrice = finder.findRequiredViewAsType(source, R.id.shopping_cash_price, "field 'shoppingCashPrice'", TextView.class);
    target.advanceCashPrice = finder.findRequiredViewAsType(source, R.id.advance_cash_price, "field 'advanceCashPrice'", TextView.class);
    target.pointCardPrice = finder.findRequiredViewAsType(source, R.id.point_card_price, "field 'pointCardPrice'", TextView.class);
    target.goodsPriceContent = finder.findRequiredViewAsType(source, R.id.goods_price_content, "field 'goodsPriceContent'", TextView.class);
    target.freightPriceContent = finder.findRequiredViewAsType(source, R.id.freight_content, "field 'freightPriceContent'", TextView.class);
    target.taxes = finder.findRequiredViewAsType(source, R.id.taxes, "field 'taxes'", TextView.class);
    target.taxesPriceContent = finder.findRequiredViewAsType(source, R.id.taxes_content, "field 'taxesPriceContent'", TextView.class);
    target.cashBackPrice = finder.findRequiredViewAsType(source, R.id.cash_back_price, "field 'cashBackPrice'", TextView.class);
    target.cashBackPriceContent = finder.findRequiredViewAsType(source, R.id.cash_back_price_content, "field 'cashBackPriceContent'", TextView.class);
    target.voucherPriceContent = finder.findRequiredViewAsType(source, R.id.voucher_price_content, "field 'voucherPriceContent'", TextView.class);
    target.shoppingCashPriceContent = finder.findRequiredViewAsType(source, R.id.shopping_cash_price_content, "field 'shoppingCashPriceContent'", TextView.class);
    target.advanceCashPriceContent = finder.findRequiredViewAsType(source, R.id.advance_cash_price_content, "field 'advanceCashPriceContent'", TextView.class);
    target.pointCardPriceContent = finder.findRequiredViewAsType(source, R.id.point_card_price_content, "field 'pointCardPriceContent'", TextView.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.order_detail_shop_name, "field 'shopName'", TextView.class);
    target.goodsContainer = finder.findRequiredViewAsType(source, R.id.order_detail_goods_container, "field 'goodsContainer'", LinearLayout.class);
    target.customerName = finder.findRequiredViewAsType(source, R.id.order_detail_custom_name, "field 'customerName'", TextView.class);
    target.customerPhone = finder.findRequiredViewAsType(source, R.id.order_detail_custom_phone, "field 'customerPhone'", TextView.class);
    target.customerAddress = finder.findRequiredViewAsType(source, R.id.order_detail_custom_address, "field 'customerAddress'", TextView.class);
    target.consigneeLayout = finder.findRequiredViewAsType(source, R.id.order_detail_consignee_layout, "field 'consigneeLayout'", RelativeLayout.class);
    target.consigneeName = finder.findRequiredViewAsType(source, R.id.order_detail_consignee_name, "field 'consigneeName'", TextView.class);
    target.consigneeIDCard = finder.findRequiredViewAsType(source, R.id.order_detail_consignee_id_card, "field 'consigneeIDCard'", TextView.class);
    target.payType = finder.findRequiredViewAsType(source, R.id.order_detail_pay_type, "field 'payType'", TextView.class);
    target.invoiceLayout = finder.findRequiredViewAsType(source, R.id.order_detail_invoice_layout, "field 'invoiceLayout'", LinearLayout.class);
    // This invoiceType is a TextView on the detail screen, separate from the string field of the
    // same name on OrderInvoiceActivity.
    target.invoiceType = finder.findRequiredViewAsType(source, R.id.order_detail_invoice_type, "field 'invoiceType'", TextView.class);
    target.invoiceHeader = finder.findRequiredViewAsType(source, R.id.order_detail_invoice_header, "field 'invoiceHeader'", TextView.class);
    target.invoiceDetail = finder.findRequiredViewAsType(source, R.id.order_detail_invoice_detail, "field 'invoiceDetail'", TextView.class);
    target.noNeedInvoice = finder.findRequiredViewAsType(source, R.id.order_detail_no_need_inovice, "field 'noNeedInvoice'", TextView.class);
    target.remarkLayout = finder.findRequiredViewAsType(source, R.id.order_detail_remark_layout, "field 'remarkLayout'", LinearLayout.class);
    target.remark = finder.findRequiredViewAsType(source, R.id.order_detail_remark, "field 'remark'", TextView.class);
    target.customServiceBtn = finder.findRequiredViewAsType(source, R.id.order_detail_custom_service_btn, "field 'customServiceBtn'", FrameLayout.class);
    target.bottomLayout = finder.findRequiredViewAsType(source, R.id.order_detail_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.bottomLeftBtn = finder.findRequiredViewAsType(source, R.id.order_detail_bottom_left_btn, "field 'bottomLeftBtn'", TextView.class);
    target.bottomRightBtn = finder.findRequiredViewAsType(source, R.id.order_detail_bottom_right_btn, "field 'bottomRightBtn'", TextView.class);
    target.warmTips = finder.findRequiredViewAsType(source, R.id.warm_tips, "field 'warmTips'", TextView.class);
    // dividingLine is fetched as a plain View with no type check, so any view class at this ID is
    // accepted.
    target.dividingLine = finder.findRequiredView(source, R.id.dividing_line, "field 'dividingLine'");
    // orderTotalMoney is bound as a LinearLayout, so the field must be declared as LinearLayout or
    // a supertype.
    target.orderTotalMoney = finder.findRequiredViewAsType(source, R.id.order_total_money, "field 'orderTotalMoney'", LinearLayout.class);
    target.orderTipsLayout = finder.findRequiredViewAsType(source, R.id.order_tips_layout, "field 'orderTipsLayout'", LinearLayout.class);
    target.orderTipsClose = finder.findRequiredViewAsType(source, R.id.order_tips_close, "field 'orderTipsClose'", ImageView.class);
    // The layout must hold the app's AutoScrollTextView, or a subclass of it, at this ID for the
    // typed lookup to pass.
    target.orderTipsContent = finder.findRequiredViewAsType(source, R.id.order_tips_content, "field 'orderTipsContent'", AutoScrollTextView.class);
  }

  /**
   * Releases every view reference the constructor set, so the activity no longer holds these views
   * after teardown.
   */
  @Override
  public void unbind() {
    // Read into a local so the null check and all the clearing work on one reference.
    T target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The order follows the constructor; keeping both lists in step ensures no bound view
    // reference survives unbind.
    target.contentLayout = null;
    target.orderStatus = null;
    target.orderId = null;
    target.orderTime = null;
    target.realPayment = null;
    target.voucherPrice = null;
    target.shoppingCashPrice = null;
    target.advanceCashPrice = null;
    target.pointCardPrice = null;
    target.goodsPriceContent = null;
    target.freightPriceContent = null;
    target.taxes = null;
    target.taxesPriceContent = null;
    target.cashBackPrice = null;
    target.cashBackPriceContent = null;
    target.voucherPriceContent = null;
    target.shoppingCashPriceContent = null;
    target.advanceCashPriceContent = null;
    target.pointCardPriceContent = null;
    target.shopName = null;
    target.goodsContainer = null;
    target.customerName = null;
    target.customerPhone = null;
    target.customerAddress = null;
    target.consigneeLayout = null;
    target.consigneeName = null;
    target.consigneeIDCard = null;
    target.payType = null;
    target.invoiceLayout = null;
    target.invoiceType = null;
    target.invoiceHeader = null;
    target.invoiceDetail = null;
    target.noNeedInvoice = null;
    target.remarkLayout = null;
    target.remark = null;
    target.customServiceBtn = null;
    target.bottomLayout = null;
    target.bottomLeftBtn = null;
    target.bottomRightBtn = null;
    target.warmTips = null;
    target.dividingLine = null;
    target.orderTotalMoney = null;
    target.orderTipsLayout = null;
    target.orderTipsClose = null;
    target.orderTipsContent = null;

    // Clearing target last is what makes the guard above reject any later call.
    this.target = null;
  }
}
