/*
 * Butter Knife view binder for GoodsDetailActivity. bind delegates to bindGoodsDetail, which
 * returns a GoodsDetailBinder built from the target, finder and source as the Unbinder.
 */
package com.eldero.mall.ui.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailActivity_ViewBinder implements ViewBinder<GoodsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsDetailActivity target, Object source) {
    return bindGoodsDetail(finder, target, source);
  }

  public Unbinder bindGoodsDetail(final Finder finder, final GoodsDetailActivity target,
      Object source) {
    return new GoodsDetailBinder<>(target, finder, source);
  }
}
