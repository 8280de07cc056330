/*
 * Appends one page of addresses to the list and decides whether load-more stays enabled. Load-more
 * is always stopped first. It stays enabled only when a non-empty page holds at least PAGE_SIZE
 * items.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.bean.address.RecivInfo;
import com.eldero.mall.bean.address.RecivInfoListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

import java.util.List;

class AddressListQueryCallback implements RequestManager.StringCallback {
    final AddressListActivity activity;

    AddressListQueryCallback(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    @Override
    public void onSuccess(String response) {
        activity.listView.stopLoadMore();
        RecivInfoListDto recivInfoListDto = JsonParser.fromJson(response,
                RecivInfoListDto.class);
        if (recivInfoListDto != null) {
            if (recivInfoListDto.getRtnCode() == 0) {
                List<RecivInfo> recivInfoList = recivInfoListDto.getRecivList();
                if (recivInfoList != null && recivInfoList.size() > 0) {
                    activity.adapter.addData(recivInfoList);
                    // Only a full page keeps paging on: with a PAGE_SIZE of 10, a page of 10 items
                    // keeps load-more enabled and a page of 7 disables it.
                    activity.listView.setPullLoadEnable(recivInfoList.size() >= AddressListActivity.PAGE_SIZE);
                    return;
                }
                activity.listView.setPullLoadEnable(false);
                return;
            }
            // A nonzero return code shows the server message and ends paging.
            activity.showMessage(recivInfoListDto.getRtnMsg());
            activity.listView.setPullLoadEnable(false);
            return;
        }
        activity.listView.setPullLoadEnable(false);
    }
}
