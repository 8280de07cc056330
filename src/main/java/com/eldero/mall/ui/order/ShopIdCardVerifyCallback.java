/*
 * Handles the reply to ID-card verification before payment. On return code 0 it either shows the
 * verification-code section and sends a code, or goes straight to payment. Any other code shows a
 * dialog with the server message, or a default ID-card text when the message is empty.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.dialog.ConfirmDialog;

class ShopIdCardVerifyCallback implements RequestManager.StringCallback {

    final OrderSettlementForShopActivity activity;

    ShopIdCardVerifyCallback(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        Dto dto = JsonParser.parse(response, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                // A code is requested only when shopping cash, point card and advanced cash
                // together cover the total and a phone number exists; for example, 30+20+50
                // against 100 asks for a code.
                if (activity.usedShoppingCash + activity.usedPointCard + activity.usedAdvancedCash >= activity.totalAmount && !StringUtils2.isEmpty(activity.userPhone)) {
                    activity.verificationCodeLayout.setVisibility(View.VISIBLE);
                    activity.sendVerificationCode();
                } else {
                    activity.goToPay();
                }
            } else {
                String msg = StringUtils2.isEmpty(dto.getRtnMsg()) ? activity.getString(R.string.id_card_is_wrong_tips) : dto.getRtnMsg();
                new ConfirmDialog(activity.context).show(activity.getString(R.string.warm_prompt), msg, activity.getString(R.string.i_see), null, true, new IdCardErrorDialogListener(this));
            }
        }
    }
}
