/*
 * Binds six view fields of the self-refund detail screen through Butterknife. The constructor
 * fills them from the source, and unbind nulls the same six, then drops the target.
 */
package com.eldero.mall.ui.after_sales;

import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;
import com.eldero.mall.widget.SupportScrollListView;

public class SelfRefundDetailActivityBinding<T extends SelfRefundDetailActivity> implements Unbinder {
  protected T target;

  public SelfRefundDetailActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required and typed; listView in particular must be a SupportScrollListView
    // at R.id.list_view, or binding throws.
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ScrollView.class);
    target.refundFormId = finder.findRequiredViewAsType(source, R.id.refund_id_content, "field 'refundFormId'", TextView.class);
    target.orderIdContent = finder.findRequiredViewAsType(source, R.id.order_id_content, "field 'orderIdContent'", TextView.class);
    target.goodsName = finder.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsNum = finder.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", SupportScrollListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.refundFormId = null;
    target.orderIdContent = null;
    target.goodsName = null;
    target.goodsNum = null;
    target.listView = null;

    this.target = null;
  }
}
