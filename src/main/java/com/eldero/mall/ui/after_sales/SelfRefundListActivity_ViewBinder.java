/*
 * ButterKnife binder for SelfRefundListActivity: bind delegates to createUnbinder, which returns a
 * SelfRefundBinder over the target, finder and source.
 */
package com.eldero.mall.ui.after_sales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class SelfRefundListActivity_ViewBinder implements ViewBinder<SelfRefundListActivity>{

    @Override
    public butterknife.Unbinder bind(butterknife.internal.Finder finder, SelfRefundListActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * The binder's class name does not follow the activity-name pattern used by most of its
     * neighbours, so look for SelfRefundBinder when tracing these views.
     */
    public Unbinder createUnbinder(Finder finder, SelfRefundListActivity target, Object source){
        return new SelfRefundBinder<SelfRefundListActivity>(target, finder, source);
    }
}
