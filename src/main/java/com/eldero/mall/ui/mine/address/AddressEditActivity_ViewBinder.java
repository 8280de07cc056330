/*
 * ButterKnife entry point for the address edit screen; bind creates an AddressEditViewBinding,
 * which fills the views at once and clears them later on unbind.
 */
package com.eldero.mall.ui.mine.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressEditActivity_ViewBinder implements ViewBinder<AddressEditActivity> {
    @Override
    public Unbinder bind(Finder finder, AddressEditActivity target, Object source) {
        return new AddressEditViewBinding<>(target, finder, source);
    }
}
