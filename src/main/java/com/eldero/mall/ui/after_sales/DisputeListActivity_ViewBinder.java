/*
 * ButterKnife binder for DisputeListActivity: bind delegates to createUnbinder, which constructs a
 * DisputeListActivityBinder over the target, finder and source.
 */
package com.eldero.mall.ui.after_sales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DisputeListActivity_ViewBinder implements ViewBinder<DisputeListActivity> {

    @Override
    public Unbinder bind(Finder finder, DisputeListActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * Returns a new binder on each call, and the caller keeps it in order to unbind.
     */
    public Unbinder createUnbinder(Finder finder, DisputeListActivity target, Object source) {
        return new DisputeListActivityBinder<DisputeListActivity>(target, finder, source);
    }
}
