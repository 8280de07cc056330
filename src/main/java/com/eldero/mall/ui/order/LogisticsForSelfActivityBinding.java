/*
 * Binds the views of LogisticsForSelfActivity. These are the express number and company labels, a
 * single-goods block with image, gift badge, name, attributes, quantity and price, a multi-goods
 * block, the list of logistics nodes and a hint shown when no logistics exist. The constructor
 * looks all twelve up by id in source, and unbind nulls the same twelve fields before clearing
 * target.
 */
package com.eldero.mall.ui.order;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.SupportScrollListView;

public class LogisticsForSelfActivityBinding<T extends LogisticsForSelfActivity> implements Unbinder {
  protected T target;

  public LogisticsForSelfActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.expressId = finder.findRequiredViewAsType(source, R.id.logistic_id, "field 'expressId'", TextView.class);
    target.expressCompany = finder.findRequiredViewAsType(source, R.id.logistic_company, "field 'expressCompany'", TextView.class);
    target.singleGoodsLayout = finder.findRequiredViewAsType(source, R.id.single_goods_layout, "field 'singleGoodsLayout'", LinearLayout.class);
    // The item_* ids are looked up in source like the others, so the single-goods block must be
    // part of the same inflated layout.
    target.goodsImg = finder.findRequiredViewAsType(source, R.id.item_img, "field 'goodsImg'", ImageView.class);
    target.goodsGift = finder.findRequiredViewAsType(source, R.id.item_gift, "field 'goodsGift'", ImageView.class);
    target.goodsName = finder.findRequiredViewAsType(source, R.id.item_name, "field 'goodsName'", TextView.class);
    target.goodsAttr = finder.findRequiredViewAsType(source, R.id.item_attr, "field 'goodsAttr'", TextView.class);
    target.goodsNum = finder.findRequiredViewAsType(source, R.id.item_num, "field 'goodsNum'", TextView.class);
    target.goodsInfoPrice = finder.findRequiredViewAsType(source, R.id.item_price, "field 'goodsInfoPrice'", TextView.class);
    target.moreGoodsLayout = finder.findRequiredViewAsType(source, R.id.more_goods_layout, "field 'moreGoodsLayout'", LinearLayout.class);
    // The list must be a SupportScrollListView, not just any ListView, or the typed lookup fails.
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", SupportScrollListView.class);
    target.noLogisticTips = finder.findRequiredViewAsType(source, R.id.no_logistic_tips, "field 'noLogisticTips'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is null after this method runs, so a repeat call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expressId = null;
    target.expressCompany = null;
    target.singleGoodsLayout = null;
    target.goodsImg = null;
    target.goodsGift = null;
    target.goodsName = null;
    target.goodsAttr = null;
    target.goodsNum = null;
    target.goodsInfoPrice = null;
    target.moreGoodsLayout = null;
    target.listView = null;
    target.noLogisticTips = null;

    this.target = null;
  }
}
