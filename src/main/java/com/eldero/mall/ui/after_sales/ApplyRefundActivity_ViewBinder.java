/*
 * ButterKnife binder for ApplyRefundActivity: bind only delegates to createUnbinder, which creates
 * an ApplyRefundBinding over the given finder and source.
 */
package com.eldero.mall.ui.after_sales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class ApplyRefundActivity_ViewBinder implements ViewBinder<ApplyRefundActivity>{

    @Override
    public butterknife.Unbinder bind(butterknife.internal.Finder finder, ApplyRefundActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * A new binding is built on every bind call, and its Unbinder is what the caller keeps.
     */
    public Unbinder createUnbinder(Finder finder, ApplyRefundActivity target, Object source){
        return new ApplyRefundBinding<ApplyRefundActivity>(target, finder, source);
    }
}
