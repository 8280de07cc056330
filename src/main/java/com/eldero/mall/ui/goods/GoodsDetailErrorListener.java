/*
 * Handles a failed request by stopping both loading indicators, hiding the content, bottom bar and
 * favor button, and then showing the error layout with the message.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager.FailureCallback;

class GoodsDetailErrorListener implements FailureCallback {

    final GoodsDetailActivity activity;

    GoodsDetailErrorListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        activity.hideLoading();
        activity.stopLoading();
        // Relies on the binder's fields still being set, since container is null after unbind.
        activity.container.setVisibility(View.GONE);
        activity.findViewById(R.id.goods_detail_bottom_layout).setVisibility(View.GONE);
        activity.favorBtn.setVisibility(View.GONE);
        activity.showErrorLayout();
        activity.showErrorMessage(msg);
    }
}
