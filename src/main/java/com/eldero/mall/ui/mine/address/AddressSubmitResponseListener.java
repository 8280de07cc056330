/*
 * Handles the add or modify reply: it hides loading, then either reports failure or, on rtnCode 0,
 * rebuilds the saved address from the submitted values and returns it to the caller before closing
 * the editor.
 */
package com.eldero.mall.ui.mine.address;

import android.app.Activity;
import android.content.Intent;

import com.eldero.mall.R;
import com.eldero.mall.bean.address.RecivInfo;
import com.eldero.mall.bean.address.RecivInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils;

class AddressSubmitResponseListener implements RequestManager.StringCallback {

    final AddressSubmitCustInfoCallback submit;

    AddressSubmitResponseListener(AddressSubmitCustInfoCallback submit) {
        this.submit = submit;
    }

    @Override
    public void onSuccess(String result) {
        submit.activity.hideLoading();
        RecivInfoDto dto = JsonParser.fromJson(result, RecivInfoDto.class);
        // A null parse result yields the generic submit-failure toast.
        if (dto == null) {
            submit.activity.showToast(R.string.submit_fail);
            return;
        }

        if (dto.getRtnCode() == 0) {
            submit.activity.showToast(R.string.submit_success);

            RecivInfo info = new RecivInfo();
            // Only the id comes from the reply; every other field is what was sent, so the caller
            // sees the values as submitted.
            info.setRecivId(dto.getRecivId());
            info.setRecivNm(submit.name);
            info.setProvince(submit.activity.province);
            info.setCity(submit.activity.city);
            info.setDistrict(submit.activity.district);
            info.setStreet(submit.activity.street);
            info.setAddress(submit.address);

            // The returned address carries a masked phone number
            String phone = submit.activity.phone.substring(0, 3) +
                    "****" + submit.activity.phone.substring(7);
            // The mask needs at least seven characters, e.g. 12345678901 becomes 123****8901,
            // which is then Base64-encoded.
            info.setPhone(StringUtils.encodeBase64(phone));

            Intent data = new Intent();
            data.putExtra("reciv_info", info);
            // The result is set before finish so the calling screen gets RESULT_OK with the
            // address under reciv_info.
            submit.activity.setResult(Activity.RESULT_OK, data);

            submit.activity.finish();

        } else {
            // Any other code shows the server's own message.
            submit.activity.showMessage(dto.getRtnMsg());
        }
    }
}
