/*
 * Stores the invoice kind chosen in the radio group into OrderInvoiceActivity.invoiceType as a
 * string code.
 */
package com.eldero.mall.ui.order;

import android.widget.RadioGroup;

import com.eldero.mall.R;

/**
 * 发票开票点击监听
 */
class InvoiceTagCheckListener implements RadioGroup.OnCheckedChangeListener {
    final OrderInvoiceActivity activity;

    InvoiceTagCheckListener(OrderInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves invoiceType unchanged, so it keeps whatever value was last
        // set.
        switch (checkedId) {
            case R.id.invoice_tag_no:
                // 普通发票
                activity.invoiceType = "10";
                break;
            case R.id.invoice_tag_yes:
                // 电子发票
                activity.invoiceType = "30";
                break;
        }
    }
}
