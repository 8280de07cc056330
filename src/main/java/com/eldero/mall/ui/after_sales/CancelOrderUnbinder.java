/*
 * Binds the cancel-order screen's views onto CancelOrderActivity fields and clears them again. The
 * constructor looks up each view by id in source and assigns it straight to the target, so the
 * fields are set as soon as the binder exists. unbind nulls the same fields and then drops its own
 * target reference, which makes the unbinder single-use.
 */
package com.eldero.mall.ui.after_sales;

import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class CancelOrderUnbinder<T extends CancelOrderActivity>
        implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails on a missing view or a wrong type and uses the quoted field
     * name in its message, so the layout must contain all eleven ids with the stated classes.
     */
    public CancelOrderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.singleGoodsLayout = finder.findRequiredViewAsType(source, R.id.single_goods_layout, "field 'singleGoodsLayout'", LinearLayout.class);
        target.goodsName = finder.findRequiredViewAsType(source, R.id.item_name, "field 'goodsName'", TextView.class);
        target.goodsAttr = finder.findRequiredViewAsType(source, R.id.item_attr, "field 'goodsAttr'", TextView.class);
        target.goodsNum = finder.findRequiredViewAsType(source, R.id.item_num, "field 'goodsNum'", TextView.class);
        target.goodsPrice = finder.findRequiredViewAsType(source, R.id.item_price, "field 'goodsPrice'", TextView.class);
        target.goodsImg = finder.findRequiredViewAsType(source, R.id.item_img, "field 'goodsImg'", ImageView.class);
        target.moreGoodsLayout = finder.findRequiredViewAsType(source, R.id.more_goods_layout, "field 'moreGoodsLayout'", HorizontalScrollView.class);
        target.moreGoodsContainer = finder.findRequiredViewAsType(source, R.id.more_goods_container, "field 'moreGoodsContainer'", LinearLayout.class);
        target.reasonSelector = finder.findRequiredViewAsType(source, R.id.reason_selector, "field 'reasonSelector'", TextView.class);
        target.descInput = finder.findRequiredViewAsType(source, R.id.desc_input, "field 'descInput'", EditText.class);
        target.submitBtn = finder.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second call throws here because target was nulled the first time.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Any field added to the constructor needs a matching clear here as well.
        target.singleGoodsLayout = null;
        target.goodsName = null;
        target.goodsAttr = null;
        target.goodsNum = null;
        target.goodsPrice = null;
        target.goodsImg = null;
        target.moreGoodsLayout = null;
        target.moreGoodsContainer = null;
        target.reasonSelector = null;
        target.descInput = null;
        target.submitBtn = null;

        this.target = null;
    }
}
