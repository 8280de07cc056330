/*
 * Switches the pager when a tag button is checked, and loads a page the first time it is shown. A
 * page whose adapter slot is still null gets a loading indicator and a loadList call.
 */
package com.eldero.mall.ui.after_sales;

import android.widget.RadioGroup;

import com.eldero.mall.R;

/**
 * 切换列表类型
 */
class DisputeTagCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final DisputeListActivity activity;

    DisputeTagCheckedListener(DisputeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tag_near_btn:
                activity.pager.setCurrentItem(0);
                // A non-null adapter skips the load, so switching back to a page that already has
                // an adapter does not fetch it again.
                if (activity.adapters.get(0) == null) {
                    activity.showLoading();
                    activity.loadList(0);
                }
                break;
            case R.id.tag_before_btn:
                activity.pager.setCurrentItem(1);
                if (activity.adapters.get(1) == null) {
                    activity.showLoading();
                    activity.loadList(1);
                }
                break;
        }
    }
}
