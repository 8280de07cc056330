/*
 * Butter Knife view binder for GoodsInfoActivity. bind delegates to bindGoodsInfo, which returns a
 * GoodsInfoActivityBinding built from the target, finder and source.
 */
package com.eldero.mall.ui.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsInfoActivity_ViewBinder implements ViewBinder<GoodsInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsInfoActivity target, Object source) {
    return bindGoodsInfo(finder, target, source);
  }

  public Unbinder bindGoodsInfo(final Finder finder, final GoodsInfoActivity target,
      Object source) {
    return new GoodsInfoActivityBinding<>(target, finder, source);
  }
}
