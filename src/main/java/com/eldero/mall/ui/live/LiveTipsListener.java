/*
 * Success callback for system tips: it parses the response as SystemTips and, when the server
 * reports success with at least one tip, shows the tips in LiveFragment's reminder popup.
 */
package com.eldero.mall.ui.live;

import com.eldero.mall.bean.live.SystemTips;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

import java.util.ArrayList;

class LiveTipsListener implements RequestManager.StringCallback {

    final LiveFragment fragment;

    LiveTipsListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.dismissLoading();
        SystemTips data = JsonParser.parse(response, SystemTips.class);
        if (data != null) {
            if (data.getRtnCode() == 0) {
                // Unchecked cast: getResult must really hold an ArrayList, or this line throws
                // ClassCastException.
                ArrayList<String> tips = (ArrayList<String>) data.getResult();
                // A missing or empty tip list shows nothing, so an empty popup never appears.
                if (tips != null && tips.size() > 0) {
                    fragment.showRemindPopup(tips);
                }
            } else {
                // A non-zero return code toasts the server message instead.
                fragment.showToast(data.getRtnMsg());
            }
        }
    }
}
