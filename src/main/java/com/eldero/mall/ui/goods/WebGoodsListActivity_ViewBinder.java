/*
 * Butter Knife view binder for WebGoodsListActivity. bind delegates to bindWebGoodsList, which
 * returns a WebGoodsListActivityBinding built from the target, finder and source as the Unbinder.
 */
package com.eldero.mall.ui.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebGoodsListActivity_ViewBinder implements ViewBinder<WebGoodsListActivity> {
  @Override
  public Unbinder bind(Finder finder, WebGoodsListActivity target, Object source) {
    return bindWebGoodsList(finder, target, source);
  }

  public Unbinder bindWebGoodsList(final Finder finder, final WebGoodsListActivity target,
      Object source) {
    return new WebGoodsListActivityBinding<>(target, finder, source);
  }
}
