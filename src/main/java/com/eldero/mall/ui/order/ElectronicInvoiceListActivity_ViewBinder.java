/*
 * Binds the electronic invoice list activity's views. It creates an
 * ElectronicInvoiceListActivityBinding for the target and returns it as the Unbinder that releases
 * them.
 */
package com.eldero.mall.ui.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ElectronicInvoiceListActivity_ViewBinder implements ViewBinder<ElectronicInvoiceListActivity> {
  @Override
  public Unbinder bind(final Finder finder, final ElectronicInvoiceListActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      final Finder finder, final ElectronicInvoiceListActivity target, Object source) {
    return new ElectronicInvoiceListActivityBinding<>(target, finder, source);
  }
}
