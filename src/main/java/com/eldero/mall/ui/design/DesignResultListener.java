/*
 * Handles the response to a DesignActivity action request whose result is only a message: it hides
 * the loader, parses a Dto and toasts its rtnMsg.
 */
package com.eldero.mall.ui.design;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils2;

class DesignResultListener implements RequestManager.StringCallback {
    final DesignActivity activity;

    DesignResultListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resp) {
        activity.hideLoading();
        Dto data = JsonParser.parse(resp, Dto.class);
        // No toast appears if parsing fails or the message is empty. The return code is not
        // checked, so any message is shown.
        if (data != null && !StringUtils2.isEmpty(data.getRtnMsg()))
            activity.showToast(data.getRtnMsg());
    }
}
