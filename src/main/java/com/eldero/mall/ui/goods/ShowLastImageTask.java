/*
 * Runnable that opens the order result screen with the three detail HTML strings and the share
 * URL, then moves the image pager to its last item.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.Navigator;

class ShowLastImageTask implements Runnable {
    final GoodsDetailActivity activity;

    ShowLastImageTask(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Navigator.openOrderResult(this.activity, this.activity.descHtml, this.activity.introHtml, this.activity.serviceHtml, this.activity.shareUrl);
        this.activity.imgPager.setCurrentItem(this.activity.imageUrls.size() - 1);
    }
}
