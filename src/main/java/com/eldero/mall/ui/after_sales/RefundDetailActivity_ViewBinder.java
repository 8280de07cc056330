/*
 * ButterKnife binder for RefundDetailActivity: bind forwards the finder, target and source to
 * createUnbinder, which wraps them in a RefundDetailActivityBinding.
 */
package com.eldero.mall.ui.after_sales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class RefundDetailActivity_ViewBinder implements ViewBinder<RefundDetailActivity>{

    @Override
    public butterknife.Unbinder bind(butterknife.internal.Finder finder, RefundDetailActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * The binding's constructor takes the target first and the finder second, which differs from
     * bind's argument order.
     */
    public Unbinder createUnbinder(Finder finder, RefundDetailActivity target, Object source){
        return new RefundDetailActivityBinding<RefundDetailActivity>(target, finder, source);
    }
}
