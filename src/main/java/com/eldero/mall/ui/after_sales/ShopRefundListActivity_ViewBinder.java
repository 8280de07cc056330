/*
 * ButterKnife binder for ShopRefundListActivity: bind delegates to createUnbinder, which returns a
 * ShopRefundListBinding built from the target, finder and source.
 */
package com.eldero.mall.ui.after_sales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class ShopRefundListActivity_ViewBinder implements ViewBinder<ShopRefundListActivity>{

    @Override
    public butterknife.Unbinder bind(butterknife.internal.Finder finder, ShopRefundListActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * The returned binding is the Unbinder handed back to whoever called bind.
     */
    public Unbinder createUnbinder(Finder finder, ShopRefundListActivity target, Object source){
        return new ShopRefundListBinding<ShopRefundListActivity>(target, finder, source);
    }
}
