/*
 * ButterKnife binder for SelfRefundDetailActivity: bind passes straight through to createUnbinder,
 * which builds a SelfRefundDetailActivityBinding typed to this activity.
 */
package com.eldero.mall.ui.after_sales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class SelfRefundDetailActivity_ViewBinder implements ViewBinder<SelfRefundDetailActivity>{

    @Override
    public butterknife.Unbinder bind(butterknife.internal.Finder finder, SelfRefundDetailActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * The type argument fixes the binding's target to SelfRefundDetailActivity, which matches the
     * ViewBinder's own type.
     */
    public Unbinder createUnbinder(Finder finder, SelfRefundDetailActivity target, Object source){
        return new SelfRefundDetailActivityBinding<SelfRefundDetailActivity>(target, finder, source);
    }
}
