/*
 * Binds the invoice RecyclerView of an ElectronicInvoiceListActivity to its invoiceList field and
 * clears it on unbind, after which a second unbind throws IllegalStateException.
 */
package com.eldero.mall.ui.order;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class ElectronicInvoiceListActivityBinding<T extends ElectronicInvoiceListActivity> implements Unbinder {
  protected T target;

  public ElectronicInvoiceListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup, and the view with this id must be a RecyclerView.
    target.invoiceList = finder.findRequiredViewAsType(source, R.id.electronic_invoice_recycler, "field 'invoiceList'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.invoiceList = null;

    this.target = null;
  }
}
