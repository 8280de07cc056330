/*
 * Binds the dispute detail screen's views onto DisputeDetailActivity fields and releases them. The
 * constructor finds twenty-four required views by id in source and assigns each one to the target
 * right away. unbind clears the same fields in the same order and then drops the target, so the
 * unbinder can be used only once. The views include shop, order and status texts, a goods row,
 * amount and reason texts, and containers for images, merchant replies and dispute entries.
 */
package com.eldero.mall.ui.after_sales;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class DisputeDetailUnbinder<T extends DisputeDetailActivity>
        implements Unbinder {
    protected T target;

    /**
     * A missing id or a wrong view type makes findRequiredViewAsType fail with the quoted field
     * name, so the layout must define every id below with the stated class.
     */
    public DisputeDetailUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.contentLayout = finder.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ScrollView.class);
        target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        // Field names and ids do not always match. refundId takes refund_id while refundFormId
        // takes refund_id_content, and status takes refund_status while refundStatus takes
        // refund_status_content, so check the id rather than the name when changing either one.
        target.refundId = finder.findRequiredViewAsType(source, R.id.refund_id, "field 'refundId'", TextView.class);
        target.refundFormId = finder.findRequiredViewAsType(source, R.id.refund_id_content, "field 'refundFormId'", TextView.class);
        target.status = finder.findRequiredViewAsType(source, R.id.refund_status, "field 'status'", TextView.class);
        target.refundStatus = finder.findRequiredViewAsType(source, R.id.refund_status_content, "field 'refundStatus'", TextView.class);
        target.disputeStatus = finder.findRequiredViewAsType(source, R.id.dispute_status_content, "field 'disputeStatus'", TextView.class);
        target.orderId = finder.findRequiredViewAsType(source, R.id.order_id_content, "field 'orderId'", TextView.class);
        target.applyTime = finder.findRequiredViewAsType(source, R.id.apply_time_content, "field 'applyTime'", TextView.class);
        // The item_ ids match the ones CancelOrderUnbinder binds, and goodsGift is the only goods
        // view here with no counterpart there.
        target.goodsName = finder.findRequiredViewAsType(source, R.id.item_name, "field 'goodsName'", TextView.class);
        target.goodsAttr = finder.findRequiredViewAsType(source, R.id.item_attr, "field 'goodsAttr'", TextView.class);
        target.goodsNum = finder.findRequiredViewAsType(source, R.id.item_num, "field 'goodsNum'", TextView.class);
        target.goodsPrice = finder.findRequiredViewAsType(source, R.id.item_price, "field 'goodsPrice'", TextView.class);
        target.goodsImg = finder.findRequiredViewAsType(source, R.id.item_img, "field 'goodsImg'", ImageView.class);
        target.goodsGift = finder.findRequiredViewAsType(source, R.id.item_gift, "field 'goodsGift'", ImageView.class);
        // refundAmt reads the refundable_amt view, not a refund_amt id.
        target.refundAmt = finder.findRequiredViewAsType(source, R.id.refundable_amt, "field 'refundAmt'", TextView.class);
        target.refundAccmAmt = finder.findRequiredViewAsType(source, R.id.refund_accm_amt, "field 'refundAccmAmt'", TextView.class);
        target.refundType = finder.findRequiredViewAsType(source, R.id.refund_type, "field 'refundType'", TextView.class);
        target.refundReason = finder.findRequiredViewAsType(source, R.id.refund_reason, "field 'refundReason'", TextView.class);
        target.problemDesc = finder.findRequiredViewAsType(source, R.id.problem_desc, "field 'problemDesc'", TextView.class);
        target.imgContainer = finder.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", LinearLayout.class);
        target.merchantsAdviceLayout = finder.findRequiredViewAsType(source, R.id.merchants_advice_layout, "field 'merchantsAdviceLayout'", LinearLayout.class);
        target.merchantsReplyContainer = finder.findRequiredViewAsType(source, R.id.merchants_reply_container, "field 'merchantsReplyContainer'", LinearLayout.class);
        target.disputeContainer = finder.findRequiredViewAsType(source, R.id.dispute_container, "field 'disputeContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local so the null check and the clears use one reference.
        // After the first unbind, this.target is null and any repeat call throws.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.contentLayout = null;
        target.shopName = null;
        target.refundId = null;
        target.refundFormId = null;
        target.status = null;
        target.refundStatus = null;
        target.disputeStatus = null;
        target.orderId = null;
        target.applyTime = null;
        target.goodsName = null;
        target.goodsAttr = null;
        target.goodsNum = null;
        target.goodsPrice = null;
        target.goodsImg = null;
        target.goodsGift = null;
        target.refundAmt = null;
        target.refundAccmAmt = null;
        target.refundType = null;
        target.refundReason = null;
        target.problemDesc = null;
        target.imgContainer = null;
        target.merchantsAdviceLayout = null;
        target.merchantsReplyContainer = null;
        target.disputeContainer = null;

        this.target = null;
    }
}
