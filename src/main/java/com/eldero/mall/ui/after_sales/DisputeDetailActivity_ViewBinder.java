/*
 * ButterKnife binder for DisputeDetailActivity: bind goes through createUnbinder, which returns a
 * DisputeDetailUnbinder that fills the activity's view fields in its constructor.
 */
package com.eldero.mall.ui.after_sales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class DisputeDetailActivity_ViewBinder implements ViewBinder<DisputeDetailActivity>{

    @Override
    public butterknife.Unbinder bind(butterknife.internal.Finder finder, DisputeDetailActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * Each bind builds a separate unbinder for its target.
     */
    public Unbinder createUnbinder(Finder finder, DisputeDetailActivity target, Object source){
        return new DisputeDetailUnbinder<DisputeDetailActivity>(target, finder, source);
    }
}
