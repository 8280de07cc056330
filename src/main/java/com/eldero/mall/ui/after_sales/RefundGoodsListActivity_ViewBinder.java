/*
 * ButterKnife binder for RefundGoodsListActivity: bind only calls createUnbinder, which returns a
 * new RefundGoodsListActivityBinding for the given target and source.
 */
package com.eldero.mall.ui.after_sales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class RefundGoodsListActivity_ViewBinder implements ViewBinder<RefundGoodsListActivity>{

    /**
     * The returned Unbinder is the handle for releasing the views bound here.
     */
    @Override
    public butterknife.Unbinder bind(butterknife.internal.Finder finder, RefundGoodsListActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, RefundGoodsListActivity target, Object source){
        return new RefundGoodsListActivityBinding<RefundGoodsListActivity>(target, finder, source);
    }
}
