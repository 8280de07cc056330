/*
 * Moves the goods info pager to the page for the checked tab and loads that page's web view unless
 * its tag already marks it loaded.
 */
package com.eldero.mall.ui.goods;

import android.widget.RadioGroup;

import com.eldero.mall.R;

class GoodsInfoTabListener implements RadioGroup.OnCheckedChangeListener {

    final GoodsInfoActivity activity;

    GoodsInfoTabListener(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A tag of 1 marks a page whose content is already loaded
        switch (checkedId) {
        case R.id.goods_info_desc_btn:
            activity.goodsInfoPager.setCurrentItem(0);
            // The tag must already hold an Integer, because a null tag throws when it is unboxed.
            if ((Integer) activity.descView.getTag() != 1) {
                activity.loadWebView(activity.descView, activity.descUrl);
            }

            break;
        case R.id.goods_info_introduce_btn:
            activity.goodsInfoPager.setCurrentItem(1);
            if ((Integer) activity.introduceView.getTag() != 1) {
                activity.loadWebView(activity.introduceView, activity.introduceUrl);
            }

            break;
        case R.id.goods_info_service_btn:
            activity.goodsInfoPager.setCurrentItem(2);
            if ((Integer) activity.serviceView.getTag() != 1) {
                activity.loadWebView(activity.serviceView, activity.serviceUrl);
            }
            break;
        // Any other id, such as a cleared selection, leaves the pager where it is.
        default:
            break;
        }
    }
}
