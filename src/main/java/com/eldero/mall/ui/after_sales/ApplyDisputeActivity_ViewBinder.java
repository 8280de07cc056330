/*
 * ButterKnife binder for ApplyDisputeActivity: bind hands off to createUnbinder, which builds an
 * ApplyDisputeBinding from the target, finder and source.
 */
package com.eldero.mall.ui.after_sales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class ApplyDisputeActivity_ViewBinder implements ViewBinder<ApplyDisputeActivity>{

    @Override
    public butterknife.Unbinder bind(butterknife.internal.Finder finder, ApplyDisputeActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * Each call builds a new binding, and the caller keeps it as the Unbinder for releasing the
     * views later.
     */
    public Unbinder createUnbinder(Finder finder, ApplyDisputeActivity target, Object source){
        return new ApplyDisputeBinding<ApplyDisputeActivity>(target, finder, source);
    }
}
