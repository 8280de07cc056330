/*
 * Switches the shop refund pager when a tab button is checked. The first button shows page 0 and
 * the second shows page 1, each setting currentTab to match, and any other checked id is ignored.
 */
package com.eldero.mall.ui.after_sales;

import android.widget.RadioGroup;

import com.eldero.mall.R;

class ShopRefundTabListener implements RadioGroup.OnCheckedChangeListener {
    final ShopRefundListActivity activity;

    ShopRefundTabListener(ShopRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tag_near_btn:
                this.activity.pager.setCurrentItem(0);
                this.activity.currentTab = 0;
                // A null adapter entry triggers a loading indicator and a first fetch for that
                // tab. Once an adapter exists, returning to the tab reuses it without a new
                // request.
                if (this.activity.adapters.get(0) == null) {
                    this.activity.showLoading();
                    this.activity.refreshList(0);
                }
                break;
            case R.id.tag_before_btn:
                this.activity.pager.setCurrentItem(1);
                this.activity.currentTab = 1;
                if (this.activity.adapters.get(1) == null) {
                    this.activity.showLoading();
                    this.activity.refreshList(1);
                }
                break;
            default:
                break;
        }
    }
}
