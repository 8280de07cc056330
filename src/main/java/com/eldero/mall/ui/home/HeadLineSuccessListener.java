/*
 * Callback for the headline request that stores the notices on the fragment and shows them. It
 * also schedules the fragment's backupRunnable to run 3000 ms later.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.eldero.mall.bean.home.HeadLineList;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

import java.util.ArrayList;

class HeadLineSuccessListener implements RequestManager.StringCallback {

    final HomeFragment fragment;

    HeadLineSuccessListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(String json) {
        // This is scheduled before parsing, so the backup task runs whether or not the response is
        // usable.
        fragment.backupHandler.postDelayed(fragment.backupRunnable, 3000);

        try {
            HeadLineList response = JsonParser.fromJson(json.trim(), HeadLineList.class);
            if (response != null && response.getRtnCode() == 0) {
                // The field is overwritten even with a null or empty list. The cast expects an
                // ArrayList; any other list type throws and lands in the silent catch.
                fragment.noticeList = (ArrayList) response.getNoticeList();
                if (fragment.noticeList != null && fragment.noticeList.size() > 0) {
                    fragment.headLineLayout.setVisibility(View.VISIBLE);
                    fragment.showNotices(fragment.noticeList);
                }
            }
        } catch (Exception ex) {
        }
    }
}
