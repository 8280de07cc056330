/*
 * ButterKnife view binder for MyAllOrderActivity. The constructor looks up each order-status
 * button and label in source and writes it into the activity's fields, and unbind clears them
 * again. The views form a self-order group, a shopping-order group and a tips bar. A binding
 * supports one bind and one unbind; a second unbind throws.
 */
package com.eldero.mall.ui.order;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class MyAllOrderActivityBinding<T extends MyAllOrderActivity> implements Unbinder {
  protected T target;

  /**
   * finder decides how source is searched by id. Each lookup casts to the given class, and the
   * quoted field name appears in the error message if the view is absent.
   */
  public MyAllOrderActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails on an absent id, so every view listed here must exist in the
    // layout. The self group has five buttons (order, pay, delivery, comment, return) and four
    // labels, one per status button.
    target.selfOrderBtn = finder.findRequiredViewAsType(source, R.id.self_order_btn, "field 'selfOrderBtn'", LinearLayout.class);
    target.selfPayBtn = finder.findRequiredViewAsType(source, R.id.self_order_pay_btn, "field 'selfPayBtn'", FrameLayout.class);
    target.selfDeliveryBtn = finder.findRequiredViewAsType(source, R.id.self_order_delivery_btn, "field 'selfDeliveryBtn'", FrameLayout.class);
    target.selfCommentBtn = finder.findRequiredViewAsType(source, R.id.self_order_comment_btn, "field 'selfCommentBtn'", FrameLayout.class);
    target.selfReturnBtn = finder.findRequiredViewAsType(source, R.id.self_order_return_btn, "field 'selfReturnBtn'", FrameLayout.class);
    target.selfPayLabel = finder.findRequiredViewAsType(source, R.id.self_order_pay_label, "field 'selfPayLabel'", TextView.class);
    target.selfDeliveryLabel = finder.findRequiredViewAsType(source, R.id.self_order_delivery_label, "field 'selfDeliveryLabel'", TextView.class);
    target.selfCommentLabel = finder.findRequiredViewAsType(source, R.id.self_order_comment_label, "field 'selfCommentLabel'", TextView.class);
    target.selfReturnLabel = finder.findRequiredViewAsType(source, R.id.self_order_return_label, "field 'selfReturnLabel'", TextView.class);

    // The shopping group has a complete button instead of return, and labels only for pay,
    // delivery and comment; the complete button has no label field here.
    target.shoppingOrderBtn = finder.findRequiredViewAsType(source, R.id.shopping_order_btn, "field 'shoppingOrderBtn'", LinearLayout.class);
    target.shoppingPayBtn = finder.findRequiredViewAsType(source, R.id.shopping_order_pay_btn, "field 'shoppingPayBtn'", FrameLayout.class);
    target.shoppingDeliveryBtn = finder.findRequiredViewAsType(source, R.id.shopping_order_delivery_btn, "field 'shoppingDeliveryBtn'", FrameLayout.class);
    target.shoppingCommentBtn = finder.findRequiredViewAsType(source, R.id.shopping_order_comment_btn, "field 'shoppingCommentBtn'", FrameLayout.class);
    target.shoppingCompleteBtn = finder.findRequiredViewAsType(source, R.id.shopping_order_complete_btn, "field 'shoppingCompleteBtn'", FrameLayout.class);
    target.shoppingPayLabel = finder.findRequiredViewAsType(source, R.id.shopping_order_pay_label, "field 'shoppingPayLabel'", TextView.class);
    target.shoppingDeliveryLabel = finder.findRequiredViewAsType(source, R.id.shopping_order_delivery_label, "field 'shoppingDeliveryLabel'", TextView.class);
    target.shoppingCommentLabel = finder.findRequiredViewAsType(source, R.id.shopping_order_comment_label, "field 'shoppingCommentLabel'", TextView.class);

    // Tips bar: its container and the text view inside it.
    target.tipsLayout = finder.findRequiredViewAsType(source, R.id.my_order_tips_layout, "field 'tipsLayout'", LinearLayout.class);
    target.tipsTv = finder.findRequiredViewAsType(source, R.id.my_order_tips, "field 'tipsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity holds no view references
    // after unbind. A field added to the constructor must also be cleared here.
    target.selfOrderBtn = null;
    target.selfPayBtn = null;
    target.selfDeliveryBtn = null;
    target.selfCommentBtn = null;
    target.selfReturnBtn = null;
    target.selfPayLabel = null;
    target.selfDeliveryLabel = null;
    target.selfCommentLabel = null;
    target.selfReturnLabel = null;
    target.shoppingOrderBtn = null;
    target.shoppingPayBtn = null;
    target.shoppingDeliveryBtn = null;
    target.shoppingCommentBtn = null;
    target.shoppingCompleteBtn = null;
    target.shoppingPayLabel = null;
    target.shoppingDeliveryLabel = null;
    target.shoppingCommentLabel = null;
    target.tipsLayout = null;
    target.tipsTv = null;

    // Clearing target is what makes the guard above fire on a second call.
    this.target = null;
  }
}
