/*
 * Pull listener for the address list: onRefresh is ignored, and onLoadMore calls the activity's
 * loadMore to fetch the next page.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.widget.xlistview.XListView;

class AddressListRefreshListener implements XListView.LoadMoreListener {
    final AddressListActivity activity;

    AddressListRefreshListener(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
