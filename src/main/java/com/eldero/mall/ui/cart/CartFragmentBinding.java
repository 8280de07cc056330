/*
 * Binds CartFragment's views by resource id and wires three buttons to debounced click listeners,
 * then undoes all of it in unbind. The constructor writes twelve view fields straight into the
 * target fragment. It keeps the three button views so their listeners can be removed later.
 * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type,
 * naming the quoted field or method in the message. unbind may run once: it clears the fragment
 * fields, detaches the listeners and nulls target, so a second call throws.
 */
package com.eldero.mall.ui.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class CartFragmentBinding<T extends CartFragment> implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled at the end of unbind, and
   * unbind checks it to detect a repeated call.
   */
  protected T target;

  /**
   * Each of these three button views is kept only so unbind can remove its click listener and drop
   * the reference.
   */
  private View lookBtnView;

  private View loginBtnView;

  private View brandSelectAllBtnView;

  public CartFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each call looks up the id in source and casts the view to the given class. The quoted string
    // names the field in the error raised when the view is absent.
    target.brandSelectedAllCB = finder.findRequiredViewAsType(source, R.id.cart_brand_shop_select_all_icon, "field 'brandSelectedAllCB'", CheckBox.class);
    target.brandTotalPrice = finder.findRequiredViewAsType(source, R.id.cart_brand_shop_total_price, "field 'brandTotalPrice'", TextView.class);
    target.brandTotalAmount = finder.findRequiredViewAsType(source, R.id.cart_brand_shop_total_amount, "field 'brandTotalAmount'", TextView.class);
    target.brandPromotionAmount = finder.findRequiredViewAsType(source, R.id.cart_brand_shop_promotion_amount, "field 'brandPromotionAmount'", TextView.class);
    target.brandSettleBtn = finder.findRequiredViewAsType(source, R.id.cart_brand_shop_settlement_btn, "field 'brandSettleBtn'", TextView.class);
    target.brandShopLayout = finder.findRequiredViewAsType(source, R.id.cart_brand_shop_layout, "field 'brandShopLayout'", LinearLayout.class);
    target.brandShopContainer = finder.findRequiredViewAsType(source, R.id.cart_brand_shop_container, "field 'brandShopContainer'", LinearLayout.class);
    target.noLoginLayout = finder.findRequiredViewAsType(source, R.id.cart_no_login_layout, "field 'noLoginLayout'", LinearLayout.class);
    target.noDataLayout = finder.findRequiredViewAsType(source, R.id.cart_no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.contentView = finder.findRequiredViewAsType(source, R.id.rotate_header_scroll_view, "field 'contentView'", ScrollView.class);
    target.selfLayout = finder.findRequiredViewAsType(source, R.id.cart_self_shop_layout, "field 'selfLayout'", LinearLayout.class);
    target.brandGlobalLayout = finder.findRequiredViewAsType(source, R.id.cart_brand_global_shop_layout, "field 'brandGlobalLayout'", LinearLayout.class);

    // The description names the fragment method the listener ends up calling. The view is fetched
    // untyped because only setOnClickListener is needed.
    lookBtnView = finder.findRequiredView(source, R.id.cart_look_btn, "method 'onLookBtnClick'");
    lookBtnView.setOnClickListener(new LookBtnClickListener(this, target));

    loginBtnView = finder.findRequiredView(source, R.id.cart_login_btn, "method 'onLoginBtnClick'");
    loginBtnView.setOnClickListener(new LoginBtnClickListener(this, target));

    brandSelectAllBtnView = finder.findRequiredView(source, R.id.cart_brand_shop_select_all_btn, "method 'onBrandSelectAllBtnClick'");
    brandSelectAllBtnView.setOnClickListener(new BrandSelectAllClickListener(this, target));
  }

  @Override
  public void unbind() {
    // target is null only after a previous unbind, so this stops a second unbind from running on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the fragment drop its references to the view hierarchy after unbind.
    target.brandSelectedAllCB = null;
    target.brandTotalPrice = null;
    target.brandTotalAmount = null;
    target.brandPromotionAmount = null;
    target.brandSettleBtn = null;
    target.brandShopLayout = null;
    target.brandShopContainer = null;
    target.noLoginLayout = null;
    target.noDataLayout = null;
    target.contentView = null;
    target.selfLayout = null;
    target.brandGlobalLayout = null;

    // Listeners are detached before the views are released, so later clicks on these buttons no
    // longer reach the fragment.
    lookBtnView.setOnClickListener(null);
    lookBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    brandSelectAllBtnView.setOnClickListener(null);
    brandSelectAllBtnView = null;

    // Cleared last, so the guard at the top trips on any later call.
    this.target = null;
  }
}
