/*
 * Reacts to the invoice yes/no radio buttons on the shop settlement screen. It shows or hides the
 * invoice details, or opens the invoice editor when no header has been entered yet.
 */
package com.eldero.mall.ui.order;

import android.view.View;
import android.widget.RadioGroup;

import com.eldero.mall.R;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.util.StringUtils2;

class ShopInvoiceCheckListener implements RadioGroup.OnCheckedChangeListener {

    final OrderSettlementForShopActivity activity;

    ShopInvoiceCheckListener(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.invoice_tag_no:   // 不开发票
                activity.invoiceDashLine.setVisibility(View.GONE);
                activity.invoiceContentLayout.setVisibility(View.GONE);
                break;
            case R.id.invoice_tag_yes:  // 开发票
                // With an empty header, the details stay hidden and the editor opens with the
                // invoice flag, the receiver name if there is one, and the current content.
                if (StringUtils2.isEmpty(activity.invoiceHeaderText)) {
                    Navigator.openInvoice(activity, activity.invoiceTagValue, activity.deliveryInfo == null ? null : activity.deliveryInfo.getRecivNm(), null, null, activity.invoiceContent, 201);
                } else {
                    activity.invoiceDashLine.setVisibility(View.VISIBLE);
                    activity.invoiceContentLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
