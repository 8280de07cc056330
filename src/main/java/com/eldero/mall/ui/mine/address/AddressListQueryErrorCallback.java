/*
 * On a page-load error the list's load-more is stopped and then disabled, so no further pages are
 * requested from this state.
 */
package com.eldero.mall.ui.mine.address;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class AddressListQueryErrorCallback implements RequestManager.ErrorCallback {
    final AddressListActivity activity;

    AddressListQueryErrorCallback(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.listView.stopLoadMore();
        activity.listView.setPullLoadEnable(false);
    }
}
