/*
 * Switches the goods detail header controls as the drag layout moves between its two pages. On
 * reaching the lower page, it shows only the detail web view whose tab is checked. Each web view's
 * tag works as a loaded flag: content is loaded through showWebPage only while the tag is not 1.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.widget.DragLayout;

class DragPanelListener implements DragLayout.NextPageListener {
    final GoodsDetailActivity activity;

    DragPanelListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeUp() {
        activity.toTopBtn.setVisibility(View.VISIBLE);
        activity.moreBtn.setVisibility(View.GONE);
        activity.favorBtn.setVisibility(View.GONE);
        activity.dividerText.setText(R.string.goods_detail_pull_down);
        // If no tab is checked, none of the three web views is shown or loaded.
        if (activity.tagDesc.isChecked()) {
            activity.goodsInfoDesc.setVisibility(View.VISIBLE);
            activity.goodsInfoIntroduce.setVisibility(View.GONE);
            activity.goodsInfoService.setVisibility(View.GONE);
            // getTag is cast to Integer and unboxed, so each web view needs an Integer tag set
            // beforehand. A null or non-Integer tag throws here.
            if (((Integer) activity.goodsInfoDesc.getTag()).intValue() != 1) {
                activity.showWebPage(activity.goodsInfoDesc, activity.descHtml);
            }
        } else if (activity.tagIntro.isChecked()) {
            activity.goodsInfoDesc.setVisibility(View.GONE);
            activity.goodsInfoIntroduce.setVisibility(View.VISIBLE);
            activity.goodsInfoService.setVisibility(View.GONE);
            if (((Integer) activity.goodsInfoIntroduce.getTag()).intValue() != 1) {
                activity.showWebPage(activity.goodsInfoIntroduce, activity.introHtml);
            }
        } else if (activity.tagService.isChecked()) {
            activity.goodsInfoDesc.setVisibility(View.GONE);
            activity.goodsInfoIntroduce.setVisibility(View.GONE);
            activity.goodsInfoService.setVisibility(View.VISIBLE);
            if (((Integer) activity.goodsInfoService.getTag()).intValue() != 1) {
                activity.showWebPage(activity.goodsInfoService, activity.serviceHtml);
            }
        }
    }

    @Override
    public void onSwipeDown() {
        // Reverses the header changes of onSwipeUp, while the web views keep their visibility and
        // loaded state.
        activity.toTopBtn.setVisibility(View.GONE);
        activity.moreBtn.setVisibility(View.VISIBLE);
        activity.favorBtn.setVisibility(View.VISIBLE);
        activity.dividerText.setText(R.string.goods_detail_pull_up);
    }
}
