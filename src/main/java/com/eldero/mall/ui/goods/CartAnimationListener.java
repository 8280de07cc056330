/*
 * Listens to the add-to-cart animation so the floating cart icon is visible only while the
 * animation runs. When it ends, the icon is hidden again and the success toast appears.
 */
package com.eldero.mall.ui.goods;

import android.view.View;
import android.widget.ImageView;

import com.eldero.mall.R;
import com.eldero.mall.util.ToastUtils;
import com.nineoldandroids.animation.Animator;

// 添加购物车动画监听
class CartAnimationListener implements Animator.AnimatorListener {
  final GoodsDetailActivity activity;
  final ImageView cartIcon;

  CartAnimationListener(GoodsDetailActivity activity, ImageView cartIcon) {
    this.activity = activity;
    this.cartIcon = cartIcon;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    cartIcon.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }

  @Override
  public void onAnimationEnd(Animator animation) {
    cartIcon.setVisibility(View.GONE);
    ToastUtils.showToast(activity, 2, activity.getString(R.string.add_to_cart_success), 1500);
  }

  /**
   * Repeat and cancel are left empty; only start and end change the icon.
   */
  @Override
  public void onAnimationCancel(Animator animation) {

  }
}
