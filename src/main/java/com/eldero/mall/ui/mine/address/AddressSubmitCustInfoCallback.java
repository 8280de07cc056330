/*
 * Submits the edited address once the customer session is resolved: onStart shows loading, and
 * onResult builds the request parameters from the activity's fields and posts them to the add or
 * modify endpoint. Loading stays up through the request, since its start callback does nothing,
 * and the response or error listener hides it.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.StringUtils;

import java.util.HashMap;

class AddressSubmitCustInfoCallback implements SessionManager.LoginCallback {

    final AddressEditActivity activity;
    final String name, address;

    AddressSubmitCustInfoCallback(AddressEditActivity activity,
                                  String name,
                                  String address) {
        this.activity = activity;
        this.name = name;
        this.address = address;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onResult(CustInfo data, boolean noNetwork, String message) {
        // With no customer data nothing is sent, and only the spinner is cleared.
        if (data == null) {
            activity.hideLoading();
            return;
        }

        // A fresh map is made on each submit, so a recivId put by an earlier modify cannot carry
        // over into an add.
        activity.params = new HashMap<>();
        // The customer id comes Base64-encoded and is sent decoded.
        activity.params.put("custId", StringUtils.decodeBase64(data.getCustId()));
        activity.params.put("recivNm", name);
        activity.params.put("phone", activity.phone);
        activity.params.put("province", activity.province);
        activity.params.put("city", activity.city);
        activity.params.put("district", activity.district);
        activity.params.put("street", activity.street);
        activity.params.put("address", address);

        // An existing address is modified, otherwise a new one is added
        String url;
        if (activity.recivInfo == null) {
            url = "/address/add.do";
        } else {
            url = "/address/modify.do";
            activity.params.put("recivId", activity.recivInfo.getRecivId());
        }

        activity.requestManager.postRequestShowError(url, activity.params, true,
                new AddressSubmitEmptyCallback(this),
                new AddressSubmitResponseListener(this),
                new AddressSubmitErrorListener(this));
    }
}
