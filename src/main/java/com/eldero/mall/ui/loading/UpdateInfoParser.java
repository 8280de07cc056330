/*
 * Parser that turns the startup response into the result object. It always wraps the raw response.
 * On a successful parse it also stores the event list and update rate on the activity and fills
 * the result's version fields.
 */
package com.eldero.mall.ui.loading;

import com.eldero.mall.bean.loading.PageStart;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;

class UpdateInfoParser implements org.b.a.a.d.d {

    final LoadingActivity activity;

    UpdateInfoParser(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public org.b.a.a.d.b a(String response) {
        org.b.a.a.d.b result = new org.b.a.a.d.b(response);
        PageStart data = JsonParser.parse(response, PageStart.class);
        if (data != null && data.getRtnCode() == 0) {
            // The event list is stored even when there is no newest version;
            // LoadingSkipClickListener reads this list.
            activity.eventList = data.getEventList();
            if (data.getNewestVersion() != null) {
                activity.updateRate = data.getNewestVersion().getUpdateRate();
                result.c(data.getNewestVersion().getAppVersion());
                result.a(data.getNewestVersion().getUpdatedContent());
                result.b(data.getNewestVersion().getAppUrl());
                // b(boolean) receives the forced flag through CommonUtils.isOne.
                result.b(CommonUtils.isOne(data.getNewestVersion().getIsForced()));
                // a(boolean) is false for forced updates; otherwise it is true only while the
                // stored update time is later than now (for example, a stored time one hour ahead
                // gives true).
                if (data.getNewestVersion().getIsForced() == 1) {
                    result.a(false);
                } else {
                    long time = SessionManager.getInstance().getUpdateTime(activity);
                    if (time > System.currentTimeMillis()) {
                        result.a(true);
                    } else {
                        result.a(false);
                    }
                }
                // Stamps the result with the current time.
                result.a(System.currentTimeMillis());
            }
        }
        // On a failed parse or a non-zero code, the result carries only the raw response.
        return result;
    }
}
