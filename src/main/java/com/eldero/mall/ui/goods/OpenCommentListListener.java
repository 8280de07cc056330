/*
 * Opens the full comment list screen for the current goods item when any comment row is tapped.
 */
package com.eldero.mall.ui.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.ui.comment.CommentListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OpenCommentListListener implements AdapterView.OnItemClickListener {
    final GoodsDetailActivity activity;

    OpenCommentListListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        Intent intent = new Intent(activity.context, CommentListActivity.class);
        // The activity's skuId is sent under the extra key sku_id. The position i is not used, so
        // every row opens the same list.
        intent.putExtra("sku_id", activity.skuId);
        activity.startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }
}
