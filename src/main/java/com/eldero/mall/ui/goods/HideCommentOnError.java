/*
 * Hides the activity's comment content whenever the request it is attached to fails. The error
 * details are not read.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class HideCommentOnError implements RequestManager.ErrorCallback {
    final GoodsDetailActivity activity;

    HideCommentOnError(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.commentContent.setVisibility(View.GONE);
    }
}
