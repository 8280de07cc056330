/*
 * ButterKnife entry point for the address list screen; bind hands the target, finder and source to
 * a new AddressListActivityBinder.
 */
package com.eldero.mall.ui.mine.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressListActivity_ViewBinder implements ViewBinder<AddressListActivity> {
    @Override
    public Unbinder bind(Finder finder, AddressListActivity target, Object source) {
        return new AddressListActivityBinder<>(target, finder, source);
    }

}
