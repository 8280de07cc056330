/*
 * Moves MyAccmActivity's ViewPager to the page of the checked radio tab and starts the first load
 * for that page. The page indexes mirror AccmPageChangeListener.
 */
package com.eldero.mall.ui.mine.wallet;

import android.widget.RadioGroup;

import com.eldero.mall.R;

/**
 * 标签的单击事件
 */
class AccmTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyAccmActivity activity;

    AccmTabCheckListener(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        switch (checkId) {
            // The detail tab shows page 0 and requests data only while detailAdapter is still
            // null, so returning to a tab that is already loaded does not reload it.
            case R.id.tag_detail:

                //切换到第一页
                activity.pager.setCurrentItem(0);

                //首次启动处理
                if (activity.detailAdapter == null) {

                    //加载该页面的数据
                    activity.loadDetail();
                }
                break;
            // The date tab follows the same rule on page 1, keyed on dateAdapter.
            case R.id.tag_date:

                //切换到第二页
                activity.pager.setCurrentItem(1);

                //首次启动处理
                if (activity.dateAdapter == null) {

                    //加载该页面的数据
                    activity.loadDate();
                }
                break;
            default: {
                break;
            }
        }
    }
}
