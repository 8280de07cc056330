/*
 * Submit handler for cancelling an order. It requires a chosen reason and a description that is
 * empty or passes the input rule, then asks for confirmation in a dialog kept on the activity.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CancelOrderClickListener implements View.OnClickListener {

    final CancelOrderActivity activity;

    CancelOrderClickListener(final CancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // selectedReason is set by CancelOrderReasonDialogListener. Without it the click stops
        // here with a toast, and onClickEventExit runs before the return so enter and exit stay
        // paired.
        if (activity.selectedReason == null) {
            activity.showToast(R.string.please_select_reason);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        final String input = activity.descInput.getText().toString().trim();

        // an empty description is allowed, otherwise it has to pass the input rule
        if (!StringUtils2.isValidInput(input) && !StringUtils2.isEmpty(input)) {
            activity.showToast(R.string.checking_rule);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (activity.confirmDialog == null) {
            activity.confirmDialog = new ConfirmDialog(activity.context);
        }

        // A new listener is set on each click so the confirm button submits the text from this
        // click, not text from an earlier one.
        activity.confirmDialog.setDialogClickListener(new CancelOrderDialogListener(this, input));
        // Status "10" and an empty status show the same prompt. Any other status shows the prompt
        // that mentions the refund.
        if (!StringUtils2.isEmpty(activity.orderStatus)) {
            if (activity.orderStatus.equals("10")) {
                activity.confirmDialog.show("取消订单可能会错过优惠哦，请问您是否要继续取消订单？", "继续取消", "我再想想");
            } else {
                activity.confirmDialog.show("是否确认取消？\n注：商家同意后，退款（含购物金，积分卡和暂存款）于7个工作日到账", "继续取消", "我再想想");
            }
        } else {
            activity.confirmDialog.show("取消订单可能会错过优惠哦，请问您是否要继续取消订单？", "继续取消", "我再想想");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
