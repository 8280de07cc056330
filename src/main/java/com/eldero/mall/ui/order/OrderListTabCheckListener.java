/*
 * Switches OrderListActivity between its two order tabs when a tab radio button is checked. It
 * records the current tab, moves the pager, and requests that tab's orders while the tab has no
 * adapter yet.
 */
package com.eldero.mall.ui.order;

import android.widget.RadioGroup;

import com.eldero.mall.R;

/**
 * 订单列表切换事件监听
 */
class OrderListTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final OrderListActivity activity;

    OrderListTabCheckListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.order_list_tag_near_btn:
                activity.currentTab = 0;
                activity.pager.setCurrentItem(0);
                // A null adapter at this index means the tab has not loaded yet, so loading is
                // shown and a first request is sent; a loaded tab is only displayed.
                if (activity.tabAdapters.get(0) == null) {
                    activity.showLoading();
                    activity.requestOrderList(0);
                }
                break;
            case R.id.order_list_tag_before_btn:
                activity.currentTab = 1;
                activity.pager.setCurrentItem(1);
                if (activity.tabAdapters.get(1) == null) {
                    activity.showLoading();
                    activity.requestOrderList(1);
                }
                break;
        }
    }
}
