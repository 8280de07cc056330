/*
 * Binds the refund-detail screen's views into fields of a RefundDetailActivity and releases them
 * again, following Butterknife's Unbinder contract. The constructor looks up each view once from
 * the given source through the Finder and stores it directly on the target, so the activity's view
 * fields are usable only after this binding is built. unbind may be called once: it nulls the same
 * fields, then drops the target, and a second call throws. Each field assigned in the constructor
 * has a matching null assignment in unbind, so adding a view means editing both places.
 */
package com.eldero.mall.ui.after_sales;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class RefundDetailActivityBinding<T extends RefundDetailActivity> implements Unbinder {
  /**
   * Holds the activity while bound and is null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  public RefundDetailActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws an exception naming the quoted field
    // if the id is absent from the source or the view is not of the given class, so a layout
    // missing any of these ids cannot be bound at all.
    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    // The label and the value of the refund form id are separate views: refundIdLabel comes from
    // refund_id and refundFormId from refund_id_content.
    target.refundIdLabel = finder.findRequiredViewAsType(source, R.id.refund_id, "field 'refundIdLabel'", TextView.class);
    target.refundFormId = finder.findRequiredViewAsType(source, R.id.refund_id_content, "field 'refundFormId'", TextView.class);
    target.refundStatus = finder.findRequiredViewAsType(source, R.id.refund_status_content, "field 'refundStatus'", TextView.class);
    target.orderId = finder.findRequiredViewAsType(source, R.id.order_id_content, "field 'orderId'", TextView.class);
    target.applyTime = finder.findRequiredViewAsType(source, R.id.apply_time_content, "field 'applyTime'", TextView.class);
    // The goods row binds two images, goodsImg from item_img and goodsGif from item_gift, then
    // text views for name, attribute, price and count.
    target.goodsImg = finder.findRequiredViewAsType(source, R.id.item_img, "field 'goodsImg'", ImageView.class);
    target.goodsGif = finder.findRequiredViewAsType(source, R.id.item_gift, "field 'goodsGif'", ImageView.class);
    target.goodsName = finder.findRequiredViewAsType(source, R.id.item_name, "field 'goodsName'", TextView.class);
    target.goodsAttr = finder.findRequiredViewAsType(source, R.id.item_attr, "field 'goodsAttr'", TextView.class);
    target.goodsPrice = finder.findRequiredViewAsType(source, R.id.item_price, "field 'goodsPrice'", TextView.class);
    target.goodsNum = finder.findRequiredViewAsType(source, R.id.item_num, "field 'goodsNum'", TextView.class);
    target.refundAmt = finder.findRequiredViewAsType(source, R.id.refundable_amt, "field 'refundAmt'", TextView.class);
    target.refundAmtDesc = finder.findRequiredViewAsType(source, R.id.refundable_amt_desc, "field 'refundAmtDesc'", TextView.class);
    // From here each amount is bound as a pair, a TextView for the value and a separate
    // LinearLayout from the matching *_layout id, so the activity can fill the text and toggle the
    // layout independently.
    target.refundAccmAmt = finder.findRequiredViewAsType(source, R.id.refund_accm_amt, "field 'refundAccmAmt'", TextView.class);
    target.refundAccmAmtLayout = finder.findRequiredViewAsType(source, R.id.refund_accm_amt_layout, "field 'refundAccmAmtLayout'", LinearLayout.class);
    target.refundPcardAmt = finder.findRequiredViewAsType(source, R.id.refund_pcard_amt, "field 'refundPcardAmt'", TextView.class);
    target.refundPcardAmtLayout = finder.findRequiredViewAsType(source, R.id.refund_pcard_amt_layout, "field 'refundPcardAmtLayout'", LinearLayout.class);
    target.refundCrdtAmt = finder.findRequiredViewAsType(source, R.id.refund_crdt_amt, "field 'refundCrdtAmt'", TextView.class);
    target.refundCrdtAmtLayout = finder.findRequiredViewAsType(source, R.id.refund_crdt_amt_layout, "field 'refundCrdtAmtLayout'", LinearLayout.class);
    target.refundRealAmt = finder.findRequiredViewAsType(source, R.id.refund_real_amt, "field 'refundRealAmt'", TextView.class);
    target.refundRealAmtLayout = finder.findRequiredViewAsType(source, R.id.refund_real_amt_layout, "field 'refundRealAmtLayout'", LinearLayout.class);
    target.refundType = finder.findRequiredViewAsType(source, R.id.refund_type, "field 'refundType'", TextView.class);
    target.refundReason = finder.findRequiredViewAsType(source, R.id.refund_reason, "field 'refundReason'", TextView.class);
    target.problemDesc = finder.findRequiredViewAsType(source, R.id.problem_desc, "field 'problemDesc'", TextView.class);
    // The two containers and the advice layout must be LinearLayouts, logisticsStatusLayout a
    // RelativeLayout and contentLayout a ScrollView; changing a view's type in the layout means
    // changing the class here too.
    target.imgContainer = finder.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", LinearLayout.class);
    target.merchantsReplyContainer = finder.findRequiredViewAsType(source, R.id.merchants_reply_container, "field 'merchantsReplyContainer'", LinearLayout.class);
    target.merchantsAdviceLayout = finder.findRequiredViewAsType(source, R.id.merchants_advice_layout, "field 'merchantsAdviceLayout'", LinearLayout.class);
    target.logisticsTime = finder.findRequiredViewAsType(source, R.id.logistics_time, "field 'logisticsTime'", TextView.class);
    target.logisticsDesc = finder.findRequiredViewAsType(source, R.id.logistics_desc, "field 'logisticsDesc'", TextView.class);
    target.logisticsStatusLayout = finder.findRequiredViewAsType(source, R.id.logistics_status_layout, "field 'logisticsStatusLayout'", RelativeLayout.class);
    target.refundTime = finder.findRequiredViewAsType(source, R.id.refund_time, "field 'refundTime'", TextView.class);
    target.refundTimeLayout = finder.findRequiredViewAsType(source, R.id.refund_time_layout, "field 'refundTimeLayout'", LinearLayout.class);
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ScrollView.class);
    // The bottom buttons are typed as TextView, so any TextView subclass, Button included,
    // satisfies the lookup at these ids.
    target.bottomLeftBtn = finder.findRequiredViewAsType(source, R.id.bottom_left_btn, "field 'bottomLeftBtn'", TextView.class);
    target.bottomRightBtn = finder.findRequiredViewAsType(source, R.id.bottom_right_btn, "field 'bottomRightBtn'", TextView.class);
    target.bottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local and checking it first makes a second unbind fail fast with
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field leaves the activity with no view references after unbind; this
    // list must mirror the constructor's assignments one for one.
    target.shopName = null;
    target.refundIdLabel = null;
    target.refundFormId = null;
    target.refundStatus = null;
    target.orderId = null;
    target.applyTime = null;
    target.goodsImg = null;
    target.goodsGif = null;
    target.goodsName = null;
    target.goodsAttr = null;
    target.goodsPrice = null;
    target.goodsNum = null;
    target.refundAmt = null;
    target.refundAmtDesc = null;
    target.refundAccmAmt = null;
    target.refundAccmAmtLayout = null;
    target.refundPcardAmt = null;
    target.refundPcardAmtLayout = null;
    target.refundCrdtAmt = null;
    target.refundCrdtAmtLayout = null;
    target.refundRealAmt = null;
    target.refundRealAmtLayout = null;
    target.refundType = null;
    target.refundReason = null;
    target.problemDesc = null;
    target.imgContainer = null;
    target.merchantsReplyContainer = null;
    target.merchantsAdviceLayout = null;
    target.logisticsTime = null;
    target.logisticsDesc = null;
    target.logisticsStatusLayout = null;
    target.refundTime = null;
    target.refundTimeLayout = null;
    target.contentLayout = null;
    target.bottomLeftBtn = null;
    target.bottomRightBtn = null;
    target.bottomLayout = null;

    // Clearing the target last arms the check above for any later call.
    this.target = null;
  }
}
