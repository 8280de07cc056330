/*
 * ButterKnife binder for RefundLogisticsActivity: bind delegates to createUnbinder, which
 * constructs a RefundLogisticsActivityBinding from the target, finder and source.
 */
package com.eldero.mall.ui.after_sales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class RefundLogisticsActivity_ViewBinder implements ViewBinder<RefundLogisticsActivity>{

    @Override
    public butterknife.Unbinder bind(butterknife.internal.Finder finder, RefundLogisticsActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * A new binding object is created on every call, and none is cached, because this binder holds
     * no state.
     */
    public Unbinder createUnbinder(Finder finder, RefundLogisticsActivity target, Object source){
        return new RefundLogisticsActivityBinding<RefundLogisticsActivity>(target, finder, source);
    }
}
