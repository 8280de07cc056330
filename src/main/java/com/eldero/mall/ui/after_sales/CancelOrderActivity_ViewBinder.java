/*
 * ButterKnife binder for CancelOrderActivity: bind delegates to createUnbinder, which constructs a
 * CancelOrderUnbinder whose constructor looks up every required view on the target.
 */
package com.eldero.mall.ui.after_sales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class CancelOrderActivity_ViewBinder implements ViewBinder<CancelOrderActivity>{

    @Override
    public butterknife.Unbinder bind(butterknife.internal.Finder finder, CancelOrderActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * Each call creates a new unbinder, so each bind gets its own unbind handle.
     */
    public Unbinder createUnbinder(Finder finder, CancelOrderActivity target, Object source){
        return new CancelOrderUnbinder<CancelOrderActivity>(target, finder, source);
    }
}
