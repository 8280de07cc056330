/*
 * Binds the eight views of the invoice form to OrderInvoiceActivity fields and clears them on
 * unbind, in the same binder pattern as the detail screen. Each lookup is required and typed, so a
 * missing view or one of another class throws during construction.
 */
package com.eldero.mall.ui.order;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.eldero.mall.R;

public class OrderInvoiceBinding<T extends OrderInvoiceActivity> implements Unbinder {
  protected T target;

  public OrderInvoiceBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.elecInvoiceTips = finder.findRequiredViewAsType(source, R.id.electronic_invoice_tips, "field 'elecInvoiceTips'", TextView.class);
    target.invoiceTagGroup = finder.findRequiredViewAsType(source, R.id.invoice_tag_group, "field 'invoiceTagGroup'", RadioGroup.class);
    target.invoiceTips = finder.findRequiredViewAsType(source, R.id.invoice_tips, "field 'invoiceTips'", TextView.class);
    target.headerInput = finder.findRequiredViewAsType(source, R.id.invoice_header_input, "field 'headerInput'", EditText.class);
    // detailInput is looked up as a TextView, not an EditText like headerInput, so its field must
    // be TextView or a supertype.
    target.detailInput = finder.findRequiredViewAsType(source, R.id.invoice_detail_input, "field 'detailInput'", TextView.class);
    target.saveBtn = finder.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", TextView.class);
    // tagNormal and tagElic are bound to the same two radio IDs that InvoiceTagCheckListener
    // switches on.
    target.tagNormal = finder.findRequiredViewAsType(source, R.id.invoice_tag_no, "field 'tagNormal'", RadioButton.class);
    target.tagElic = finder.findRequiredViewAsType(source, R.id.invoice_tag_yes, "field 'tagElic'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here; target is nulled only after all fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.elecInvoiceTips = null;
    target.invoiceTagGroup = null;
    target.invoiceTips = null;
    target.headerInput = null;
    target.detailInput = null;
    target.saveBtn = null;
    target.tagNormal = null;
    target.tagElic = null;

    this.target = null;
  }
}
