/*
 * Handles the response that carries the stored phone number: it hides loading, parses a PhoneDto
 * and, on success, keeps the decoded number and shows a masked copy in the phone field.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.bean.address.PhoneDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;

class AddressEditPhoneResponseListener implements RequestManager.StringCallback {

    final AddressEditActivity activity;

    AddressEditPhoneResponseListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoading();
        PhoneDto dto = JsonParser.fromJson(result, PhoneDto.class);
        if (dto != null && dto.getRtnCode() == 0 &&
                !StringUtils2.isEmpty(dto.getRealHp())) {
            // realHp arrives Base64-encoded; the decoded number must have at least seven
            // characters or substring(7) throws, e.g. 12345678901 becomes 123****8901.
            activity.realPhone = StringUtils.decodeBase64(dto.getRealHp());
            activity.maskedPhone = activity.realPhone.substring(0, 3) +
                    "****" + activity.realPhone.substring(7);
            // setText fires the phone watcher, but the text equals maskedPhone, so phoneEdited is
            // not set.
            activity.phoneInput.setText(activity.maskedPhone);
        }
    }
}
