/*
 * Switches the goods info area between three tabs. For the checked button it shows the matching
 * view, hides the other two and sets currentTab to 0, 1 or 2. toTopBtn is visible only for the
 * first tab. A tab's HTML is loaded through loadGoodsInfo only when that view's tag is not 1, so a
 * view whose tag is already 1 is not reloaded when its tab is checked again.
 */
package com.eldero.mall.ui.goods;

import android.view.View;
import android.widget.RadioGroup;

import com.eldero.mall.R;

class GoodsTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final GoodsDetailActivity activity;

    GoodsTabCheckedListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.goods_info_desc_btn:
                activity.goodsInfoDesc.setVisibility(View.VISIBLE);
                activity.goodsInfoIntroduce.setVisibility(View.GONE);
                activity.goodsInfoService.setVisibility(View.GONE);
                activity.toTopBtn.setVisibility(View.VISIBLE);
                activity.currentTab = 0;
                // The tag is cast to Integer and unboxed, so every info view needs an Integer tag
                // before its tab is checked; a null tag throws NullPointerException.
                if ((Integer) activity.goodsInfoDesc.getTag() != 1) {
                    activity.loadGoodsInfo(activity.goodsInfoDesc, activity.descHtml);
                }
                break;
            case R.id.goods_info_introduce_btn:
                activity.goodsInfoDesc.setVisibility(View.GONE);
                activity.goodsInfoIntroduce.setVisibility(View.VISIBLE);
                activity.goodsInfoService.setVisibility(View.GONE);
                activity.toTopBtn.setVisibility(View.GONE);
                activity.currentTab = 1;
                if ((Integer) activity.goodsInfoIntroduce.getTag() != 1) {
                    activity.loadGoodsInfo(activity.goodsInfoIntroduce, activity.introHtml);
                }
                break;
            case R.id.goods_info_service_btn:
                activity.goodsInfoDesc.setVisibility(View.GONE);
                activity.goodsInfoIntroduce.setVisibility(View.GONE);
                activity.goodsInfoService.setVisibility(View.VISIBLE);
                activity.toTopBtn.setVisibility(View.GONE);
                activity.currentTab = 2;
                if ((Integer) activity.goodsInfoService.getTag() != 1) {
                    activity.loadGoodsInfo(activity.goodsInfoService, activity.serviceHtml);
                }
                break;
            // Any other id, such as the -1 a RadioGroup reports when its check is cleared, leaves
            // visibility, currentTab and loading untouched.
            default:
                break;
        }
    }
}
